package app.dispatch

import android.view.View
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
    private fun clicks(view: View?): Observable<Unit> = view?.let { ButtonTextHelper.throttleClicks(it, 500L) } ?: Observable.never()
    override val depositClicks: Observable<Unit> = clicks(card?.cardOne)
    override val withdrawClicks: Observable<Unit> = clicks(card?.cardTwo)
    override val transferClicks: Observable<Unit> = clicks(card?.cardThree)
    override val historyClicks: Observable<Unit> = clicks(card?.cardFour)
    override val revealClicks: Observable<Unit> = clicks(card?.iconTwo)
}
