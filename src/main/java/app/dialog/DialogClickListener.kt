/*
 * Runs the given callback on any dialog button click, ignoring the dialog and the button.
 */
package app.dialog

import android.content.DialogInterface

class DialogClickListener(val callback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback()
    }
}
