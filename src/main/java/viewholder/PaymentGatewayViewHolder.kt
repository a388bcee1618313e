/*
 * A view holder that keeps the payment gateway item's binding.
 */
package viewholder

import app.base.BaseKoinViewHolder
import app.ui.binding.PaymentGatewayItemBinding

class PaymentGatewayViewHolder(val binding: PaymentGatewayItemBinding) :
    BaseKoinViewHolder(binding)
