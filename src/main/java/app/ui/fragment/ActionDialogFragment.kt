package app.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evneren.my4d.R
import com.evneren.my4d.server.response.AData

/**
 * A round's A stakes (A1 to A6 and ABC), passed as an [AData] under "OBJECT": one line for each
 * stake the round has, shown in a dialog that its OK button closes.
 */
class ActionDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val data = arguments?.getParcelable<AData>("OBJECT")
        val lines = listOf("A1" to data?.a1, "A2" to data?.a2, "A3" to data?.a3, "A4" to data?.a4,
            "A5" to data?.a5, "A6" to data?.a6, "ABC" to data?.abc)
            .filter { !it.second.isNullOrEmpty() }
            .joinToString("\n") { getString(R.string.bet_amount_line, it.first, it.second) }
        return AlertDialog.Builder(requireContext())
            .setMessage(lines)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
