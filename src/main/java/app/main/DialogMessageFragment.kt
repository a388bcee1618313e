/*
 * A bottom sheet that shows the plain layout and lets the user dismiss it by tapping outside or
 * pressing back.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBottomSheetFragment
import app.ui.binding.PlainLayoutBinding

class DialogMessageFragment : BaseBottomSheetFragment(){
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        return PlainLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        // `dialog` is null when the fragment is not shown as a dialog, and the safe call then
        // skips this step.
        dialog?.setCancelable(true)
    }

}
