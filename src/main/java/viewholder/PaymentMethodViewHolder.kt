/*
 * A view holder that keeps the payment method item's binding.
 */
package viewholder

import app.base.BaseKoinViewHolder
import app.ui.binding.PaymentMethodItemBinding

class PaymentMethodViewHolder(val binding: PaymentMethodItemBinding) :
    BaseKoinViewHolder(binding)
