/*
 * Lists payment gateways as cards, each with an icon and a name. A bank-transfer entry uses a
 * bundled drawable and a string resource instead of the server's image and name. The card whose
 * position equals the inherited selectedPosition gets a different background from the rest.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter as AnnouncementCallback
import app.ui.binding.PaymentGatewayItemBinding
import com.evneren.my4d.R
import com.evneren.my4d.server.response.PaymentGateway
import androidx.core.content.ContextCompat as ResourceCompat
import viewholder.PaymentGatewayViewHolder

class PaymentGatewayAdapter : AnnouncementCallback<PaymentGateway>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PaymentGatewayViewHolder).apply {

            val item = items[position]
            with(binding) {

                // The "== true" test sends a null item, or a null flag, to the server-image
                // branch.
                if (item?.isBankTransfer == true) {
                    icon.setImageDrawable(ResourceCompat.getDrawable(holder.preferences.context, R.drawable.ic_manual_bank_transfer))
                    name.text = binding.root.context.getString(R.string.manual_bank_transfer)
                } else {
                    // The icon is loaded from the gateway's iconImage URI, and the name is taken
                    // as the server sends it.
                    icon.setImageURI(item?.iconImage)
                    name.text = item?.name

                }

                // The background comes from the holder's preferences.getColor, given colorGray,
                // colorWhite and whether this holder sits at selectedPosition. When
                // selectedPosition is null, no card matches.
                cardView.setCardBackgroundColor(
                    holder.preferences.getColor(
                        R.color.colorGray,
                        selectedPosition != null && holder.position == selectedPosition,
                        R.color.colorWhite
                    )
                )

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = PaymentGatewayViewHolder(PaymentGatewayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
