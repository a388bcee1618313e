package app.commission

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.ui.binding.HistoryItemBinding
import com.evneren.my4d.server.response.BonusCommission

/**
 * A bonus commission's detail (app.dispatch.ResultHandler 0 opens it with the record under
 * "OBJECT"): the user it came from, the order, when, and the commission on its turnover.
 */
class BonusCommissionDialogFragment : BaseDialogFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        HistoryItemBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commission = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable("OBJECT", BonusCommission::class.java)
            else @Suppress("DEPRECATION") it.getParcelable<BonusCommission>("OBJECT")
        } ?: return
        (binding as HistoryItemBinding).show(commission)
    }
}
