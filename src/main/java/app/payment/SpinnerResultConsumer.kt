package app.payment

import android.os.Build
import android.os.Parcelable
import app.callbacks.SubscribeAction
import app.callbacks.SuccessAction
import app.callbacks.TerminateAction
import app.core.ActionType
import app.core.SpinnerSelectionCall
import app.dispatch.ErrorConsumer
import app.dispatch.IntentExtras
import app.dispatch.ResultConsumer
import app.functions.ValueConsumer
import app.mainthread.MainScheduler
import app.observers.ConsumerObserver
import schedulers.SchedulerPool
import app.single.ObserveOnSingle
import app.single.OnSubscribeSingle
import app.single.OnSuccessSingle
import app.single.OnTerminateSingle
import app.single.SourceSingle
import app.single.SubscribeOnSingle
import app.model.SpinnerType
import app.util.RxUtils
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.response.HistoryData
import java.util.Objects

/**
 * kind 0 stores value as the selected history; other kinds handle ActionEvents and react only to
 * GET_PARAM.
 */
class SpinnerResultConsumer(val viewModel: BottomDialogWebFragment, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                viewModel.selectedHistory.accept(value as HistoryData)
            }
            else -> {
                val event = value as ActionEvent
                when (event.action) {
                    ActionType.GET_PARAM -> {
                        // On SDK 33 and above the object is read through IntentExtras; below that
                        // under the key "OBJECT". A missing intent or a result that is not a
                        // SpinnerOutputModel gives null and nothing happens.
                        val output: SpinnerOutputModel? =
                            (if (Build.VERSION.SDK_INT >= 33) event.intent?.let { IntentExtras.getParcelableObject(it) } else event.intent?.getParcelableExtra<Parcelable>(
                                "OBJECT"
                            )) as? SpinnerOutputModel
                        output?.let {
                            when (it.type) {
                                SpinnerType.DEFAULT -> {
                                    // Runs the request for the selected id on the io scheduler and delivers on the main thread
                                    val tracker = viewModel.analyticsTracker
                                    // Each wrapper adds one stage around the one before: a
                                    // subscribe hook, then success, then terminate, all reporting
                                    // to the same tracker.
                                    val source = SourceSingle(SpinnerSelectionCall(tracker, it.id))
                                    val subscribed = OnSubscribeSingle(source, SubscribeAction(tracker, 9))
                                    val succeeded = OnSuccessSingle(subscribed, SuccessAction(tracker, 7))
                                    val terminated = OnTerminateSingle(succeeded, TerminateAction(tracker, 10))
                                    val ioScheduler = SchedulerPool.io
                                    // Throws NullPointerException with this message if the io
                                    // scheduler is not set, before anything is subscribed.
                                    Objects.requireNonNull(ioScheduler, "scheduler is null")
                                    val subscribeOn = SubscribeOnSingle(terminated, ioScheduler)
                                    // observeOn wraps subscribeOn, so the work runs on io and both
                                    // results and errors are delivered on the main thread.
                                    val observeOn = ObserveOnSingle(subscribeOn, MainScheduler.get())
                                    val observer = ConsumerObserver(ResultConsumer(tracker, 7), ErrorConsumer(tracker, 9))
                                    observeOn.subscribe(observer)
                                    // Added to the disposeBag after subscribing, so disposing the
                                    // bag cancels the request when it is still pending.
                                    RxUtils.addTo(observer, tracker.disposeBag)
                                }
                                else -> {}
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
