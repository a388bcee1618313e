/*
 * Handles Unit signals for the home screen, chosen by callbackType. Type 0 sets up the screen: it
 * pushes the stored access token, the CMS scrolling message and the fixed six-item menu, starts
 * fetchHome, and subscribes a once-per-second clock whose text reaches marqueeText through
 * HomeEventConsumer type 0. Any other type checks for a non-empty token and either signals wallet
 * auth or posts a login navigation.
 */
package home

import com.evneren.my4d.R
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.home.model.HomeMenuModel
import app.core.ActionType
import app.functions.ValueConsumer
import app.model.HomeMenuType as MenuType
import schedulers.SchedulerPool
import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval as IntervalObservable
import java.util.Objects
import java.util.concurrent.TimeUnit

class HomeActionConsumer(
    private val viewModel: HomeViewModel,
    private val callbackType: Int
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        value as Unit
        when (callbackType) {
            0 -> {
                // A null user info or token emits nothing, so accessTokenSubject keeps whatever it
                // held before.
                viewModel.sessionManager.getUserInfo()?.accessToken?.let {
                    viewModel.accessTokenSubject.emit(it)
                }
                viewModel.sessionManager.getCmsData()?.scrollingMessage?.let {
                    viewModel.scrollingMessage.emit(it)
                }
                viewModel.menuItems.emit(arrayListOf(
                    HomeMenuModel(R.string.main_result, R.drawable.new_result, MenuType.RESULT),
                    HomeMenuModel(R.string.live, R.drawable.live_result_32, MenuType.LIVE_RESULT),
                    HomeMenuModel(R.string.referral_program, R.drawable.referral_program_32, MenuType.REFERRAL),
                    HomeMenuModel(R.string.promotion, R.drawable.ic_promotion, MenuType.PROMOTION),
                    HomeMenuModel(R.string.blog, R.drawable.blog, MenuType.BLOG),
                    HomeMenuModel(R.string.prize_structure, R.drawable.prize_structure, MenuType.PRIZE_STRUCTURE)
                ))
                viewModel.fetchHome()
                // Clock ticking once per second
                val unit = TimeUnit.SECONDS
                val scheduler = SchedulerPool.shared
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Both delays are 1, so the first tick arrives one second after subscription and
                // then one arrives every second on SchedulerPool.shared.
                viewModel.subscribeTo(
                    IntervalObservable(
                        Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler
                    ).map(ClockTextMapper),
                    HomeEventConsumer(viewModel, 0)
                )
            }
            else -> {
                // An empty token counts the same as a missing one, so it posts NAVIGATE_LOGIN.
                if (viewModel.accessTokenSubject.latestValue()?.isNotEmpty() == true) {
                    viewModel.walletAuthEvent.emit(true)
                } else {
                    viewModel.eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
                }
            }
        }
    }
}
