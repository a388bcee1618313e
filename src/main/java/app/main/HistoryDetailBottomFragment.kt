/*
 * Fills a bottom sheet with one history row's details. The view is inflated from
 * HistoryItemBinding, and once it exists the model is read from the fragment arguments and written
 * into the row's text fields.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBottomSheetFragment
import app.dispatch.MessengerExtras
import app.ui.binding.HistoryItemBinding
import app.util.formatAmount
import com.evneren.my4d.module.wallet.model.HistoryDetailBottomModel
import util.format
import java.util.Locale

/**
 * A history row's detail (HistoryFragment.openDetail opens it with the [HistoryDetailBottomModel]
 * under "OBJECT"): the row's type, status, date and amount.
 */
class HistoryDetailBottomFragment : BaseBottomSheetFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        HistoryItemBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments. A missing or null model
        // returns early and leaves the row with its layout's own text.
        val model = MessengerExtras.getHistoryDetailBottomModel(requireArguments()) as HistoryDetailBottomModel? ?: return
        val data = model.data
        (binding as HistoryItemBinding).apply {
            // The model's type is used before data.type, and null parts are dropped. For example,
            // "Deposit" and "Bank" give "Deposit · Bank", and two nulls give an empty title.
            titleText.text = listOfNotNull(model.type ?: data.type, data.transactionType).joinToString(" · ")
            // Locale.ENGLISH keeps the upper-casing the same whatever the device locale is.
            statusText.text = data.status?.uppercase(Locale.ENGLISH)
            // The createdAt text is used first; the timestamp is formatted only when createdAt is
            // null.
            createdAtText.text = data.createdAt ?: data.timestamp?.format("yyyy-MM-dd HH:mm:ss")
            amountText.text = data.amount?.formatAmount()
        }
    }
}
