/*
 * Holds the state of the screen named bet_one_confirmation in Rx relays and works out the total
 * stake and the balance left after it. Behavior relays keep the latest placement parameters,
 * rounds, number sets and totals, and publish relays carry one-off values such as a placed bet's
 * cover. updateBalanceAfterBet reads roundDataSubject and placeBetParamSubject, so both need
 * values before it gives a real total.
 */
package app.bet

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import android.app.Application
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.repository.CacheRepository
import app.util.DisposeBag
import app.util.SubjectFactory
import com.evneren.my4d.server.body.CustomPlaceBetParam
import com.evneren.my4d.server.response.AData
import com.evneren.my4d.server.response.BetCover
import com.evneren.my4d.server.response.RoundData

class CyraDexViewModel(
    application: Application,
    val repo: CacheRepository,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    override val screenName: String = "bet_one_confirmation"

    val placeBetParamSubject: BehaviorRelay<CustomPlaceBetParam> = SubjectFactory.createBehavior()
    /**
     * Exposes the base class's errorMessageId under another name.
     */
    val toastMessage get() = errorMessageId
    val betNumberSubject: BehaviorRelay<String> = SubjectFactory.createBehavior()
    val roundDataSubject: BehaviorRelay<ArrayList<RoundData>> = SubjectFactory.createBehaviorWithDefault(arrayListOf<RoundData>())

    init {
        // Created without being kept
        SubjectFactory.createBehavior<Any>()
    }

    val numberSetsSubject: BehaviorRelay<ArrayList<String>> = SubjectFactory.createBehaviorWithDefault(arrayListOf<String>())
    val balanceAfterBetSubject: BehaviorRelay<Double> = SubjectFactory.createBehavior()
    val totalBetAmountSubject: BehaviorRelay<Double> = SubjectFactory.createBehaviorWithDefault(0.0)

    val aDataSubject: PublishRelay<AData> = SubjectFactory.createPublish()
    val integerSubject: PublishRelay<Int> = SubjectFactory.createPublish()
    val unitSubject: PublishRelay<Unit> = SubjectFactory.createPublish()
    val betCoverSubject: PublishRelay<BetCover> = SubjectFactory.createPublish()

    /** The screen's subscriptions holder, as the screen hands it over. */
    val colorUtilsSubject: BehaviorRelay<DisposeBag> = SubjectFactory.createBehavior()

    fun updateBalanceAfterBet() {
        val balance = sessionManager.userInfo?.balance?.toDouble()

        var betAmount = 0.0
        roundDataSubject.value?.forEach {
            val subTotal = it?.subTotal ?: 0.00
            betAmount += subTotal
        }
        // The round total is charged once for each poolSide entry, and with no placement
        // parameters the size is 0 and so is the total. Example: subtotals 30.0 and 15.0 give
        // 45.0, three pools give 135.0, and a balance of 200.0 leaves 65.0.
        val poolSize = placeBetParamSubject.value?.poolSide?.size ?: 0
        betAmount *= poolSize

        // Without a known balance the result is 0.0 rather than a negative stake.
        val userBalanceAfterBet = balance?.minus(betAmount) ?: 0.00
        balanceAfterBetSubject.accept(userBalanceAfterBet)
        totalBetAmountSubject.accept(betAmount)
    }
}
