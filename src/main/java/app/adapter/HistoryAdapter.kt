/*
 * Binds history rows whose layout depends on the historyType string given to the constructor, such
 * as "hit", "user-transfer", "rebate", "wallet" or "order"; any other value falls into a default
 * layout. getItemViewType sends the last position to the inherited footer type when showFooter is
 * on, and onCreateViewHolder uses that same split to build either a FooterViewHolder or a
 * HistoryViewHolder. onBindViewHolder first fills the title and status for the type, then the
 * status colour, the date, the signed amount and the amount colour.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter as AnnouncementCallback
import app.ui.binding.HistoryItemBinding
import com.evneren.my4d.R
import com.evneren.my4d.server.response.HistoryData
import androidx.core.content.ContextCompat as ResourceCompat
import app.ui.holders.FooterViewHolder
import java.util.Locale
import util.format
import app.util.formatAmount
import viewholder.HistoryViewHolder

class HistoryAdapter(val historyType: String) : AnnouncementCallback<HistoryData>() {

    /** Whether rows show their reward (app.callback.MultiCallback kind 17 sets it; the rows do not read it). */
    var isDisplayReward: Boolean = false

    /**
     * Only the last index can become the footer, and only while showFooter is set. With 5 items
     * and the footer on, position 4 gets footerViewType and positions 0–3 get 0. The entry at the
     * last index is then drawn as the footer, not as a history row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == items.size - 1 && showFooter) return footerViewType
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base adapter's bind runs before anything here, on footer and row holders alike.
        super.onBindViewHolder(holder, position)

        if (getItemViewType(position) != 0) {
            // the footer holder has nothing to bind
            holder as FooterViewHolder
        } else {
            (holder as HistoryViewHolder).apply {
                val item = items[position]

                with(binding) {
                    // The choice of type picks which fields fill the title and status. Every type
                    // except "wallet" falls back to "-" for a missing title.
                    when (historyType) {
                        "hit" -> {
                            titleText.text = item?.orderId ?: "-"
                            statusText.text = item?.hitNumber
                        }

                        "user-transfer" -> {
                            titleText.text = item?.targetNumber ?: "-"
                            statusText.text = item?.type
                        }

                        "rebate" -> {
                            titleText.text = item?.product ?: "-"
                            statusText.text = item?.turnoverAmount?.formatAmount().toString()
                        }

                        "wallet" -> {
                            titleText.text = item?.transactionType ?: "-"
                            createdAtText.text = item?.createdAt ?: "-"
                        }

                        "order" -> {
                            // The product type is shown in parentheses only when it is present.
                            // For example, idLabel "A1" with productType "X" becomes "A1 (X)";
                            // with no product type, the title is idLabel alone.
                            titleText.text = if (item?.productType != null) {
                                item.idLabel + " (${item.productType})"
                            } else item?.idLabel

                            // The match ignores case, so "Win" shows "WIN". Any other status,
                            // including null, leaves the status text empty.
                            statusText.text = if (item?.status?.lowercase() == "win") {
                                item.status.uppercase(Locale.ENGLISH)
                            } else {
                                ""
                            }
                        }

                        else -> {
                            titleText.text = item?.idLabel ?: "-"
                            statusText.text = item?.status?.uppercase(Locale.ENGLISH)
                        }
                    }

                    // The branches are tested top to bottom, and status is lower-cased with
                    // English rules. "active", "approved" and "win" get colorNoChange, and "loss",
                    // "rejected" and "removed" get colorRed. "pending", any other status and a
                    // null status all get colorYellow.
                    statusText.setTextColor(
                        when {
                            historyType == "order" && item?.status?.lowercase(Locale.ENGLISH) == "win" ->
                                ResourceCompat.getColor(holder.preferences.context, R.color.colorNoChange)
                            item?.status?.lowercase(Locale.ENGLISH) == "active" || item?.status?.lowercase(Locale.ENGLISH) == "approved" || item?.status?.lowercase(Locale.ENGLISH) == "win" ->
                                ResourceCompat.getColor(holder.preferences.context, R.color.colorNoChange)
                            item?.status?.lowercase(Locale.ENGLISH) == "loss" || item?.status?.lowercase(Locale.ENGLISH) == "rejected" || item?.status?.lowercase(Locale.ENGLISH) == "removed" ->
                                ResourceCompat.getColor(holder.preferences.context, R.color.colorRed)
                            item?.status?.lowercase(Locale.ENGLISH) == "pending" -> ResourceCompat.getColor(holder.preferences.context, R.color.colorYellow)
                            else -> ResourceCompat.getColor(holder.preferences.context, R.color.colorYellow)
                        }
                    )

                    // falls back to the creation timestamp; only a missing timestamp shows "-"
                    createdAtText.text = if (historyType == "wallet") {
                        item?.createdAt ?: "-"
                    } else {
                        item?.timestamp?.format("yyyy-MM-dd HH:mm:ss") ?: item?.createdAtTimestamp.let { if (it != null) it.format("yyyy-MM-dd HH:mm:ss") else "-" }
                    }

                    // Hit rows show the hit amount and order rows the bet amount; all other types
                    // use the plain amount.
                    val amt = when (historyType) {
                        "hit" -> item?.hitAmountDouble?.formatAmount().toString()
                        "order" -> item?.apiBetAmount?.formatAmount().toString()
                        else -> item?.amount?.formatAmount().toString()
                    }
                    // status type 0 is a debit, any other non-negative type a credit
                    val prefix = if (historyType != "order" && (item?.statusType?.toInt() ?: -1) > -1) {
                        if (item?.statusType?.toInt() == 0) "-" else "+"
                    } else {
                        ""
                    }
                    amountText.text = "${prefix}${amt}"

                    // Only wallet rows change colour by statusType: 0 gives colorGray and 1 gives
                    // colorPrimary. Every other type, any other value and null stay colorYellow.
                    amountText.setTextColor(
                        when (item?.statusType?.toInt()) {
                            in 0..0 -> if (historyType == "wallet") ResourceCompat.getColor(holder.preferences.context, R.color.colorGray) else ResourceCompat.getColor(holder.preferences.context, R.color.colorYellow)
                            in 1..1 -> if (historyType == "wallet") ResourceCompat.getColor(holder.preferences.context, R.color.colorPrimary) else ResourceCompat.getColor(holder.preferences.context, R.color.colorYellow)
                            else -> ResourceCompat.getColor(holder.preferences.context, R.color.colorYellow)
                        }
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is the same split that getItemViewType makes: any nonzero type gets a footer
        // holder.
        return if (viewType != 0) {
            FooterViewHolder.create(parent)
        } else {
            // The binding is inflated with attachToParent false, because RecyclerView adds the row
            // view itself.
            HistoryViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
