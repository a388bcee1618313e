/*
 * Adapts a Kotlin no-argument function to a dialog button listener; every click invokes it,
 * whatever the dialog or button.
 */
package app.base;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    public DialogClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.invoke();
    }
}
