package app.dispatch

import androidx.viewbinding.ViewBinding
import app.payment.WalletViewModel
import app.ui.binding.CardGridItemBinding
import app.util.ButtonTextHelper
import io.reactivex.rxjava3.core.Observable

/**
 * The wallet card's taps as WalletViewModel takes them: its four cards (deposit, withdraw, transfer,
 * history) and the show/hide icon. Another screen's binding (the transfer screen makes one too) has
 * none of them.
 */
class ProfileInput(@JvmField val owner: Any, binding: ViewBinding) : WalletViewModel.Inputs {
    private val card = binding as? CardGridItemBinding
    override val depositClicks: Observable<Unit> = card?.let { ButtonTextHelper.throttleClicks(it.cardOne, 500L) } ?: Observable.never()
    override val withdrawClicks: Observable<Unit> = card?.let { ButtonTextHelper.throttleClicks(it.cardTwo, 500L) } ?: Observable.never()
    override val transferClicks: Observable<Unit> = card?.let { ButtonTextHelper.throttleClicks(it.cardThree, 500L) } ?: Observable.never()
    override val historyClicks: Observable<Unit> = card?.let { ButtonTextHelper.throttleClicks(it.cardFour, 500L) } ?: Observable.never()
    override val revealClicks: Observable<Unit> = card?.let { ButtonTextHelper.throttleClicks(it.iconTwo, 500L) } ?: Observable.never()
}
