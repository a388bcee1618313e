package app.payment

import android.os.Build
import android.os.Parcelable
import app.core.BluetoothConnectTask
import app.dispatch.CallbackAdapter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import app.core.ActionType
import app.dispatch.IntentExtras
import app.dispatch.ResultConsumer
import app.functions.ValueConsumer
import schedulers.SchedulerPool
import app.model.SpinnerType
import app.util.RxUtils
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.response.HistoryData
import java.util.Objects

/**
 * kind 0 stores value as the selected history; other kinds handle ActionEvents and react only to
 * SPINNER_SELECTION (the spinner picker's answer).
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
                    ActionType.SPINNER_SELECTION -> {
                        // On SDK 33 and above the object is read through IntentExtras; below that
                        // under the key "OBJECT". A missing intent or a result that is not a
                        // SpinnerOutputModel gives null and nothing happens.
                        val output: SpinnerOutputModel? =
                            (if (Build.VERSION.SDK_INT >= 33) event.intent?.let { IntentExtras.getSpinnerOutput(it) } else event.intent?.getParcelableExtra<Parcelable>(
                                "OBJECT"
                            )) as? SpinnerOutputModel
                        output?.let {
                            when (it.type) {
                                SpinnerType.PRINTER -> {
                                    // Runs the request for the selected id on the io scheduler and delivers on the main thread
                                    val tracker = viewModel.analyticsTracker
                                    // Connects to the picked printer (BluetoothConnectTask) as a Single.
                                    val ioScheduler = SchedulerPool.io
                                    // Throws NullPointerException with this message if the io
                                    // scheduler is not set, before anything is subscribed.
                                    Objects.requireNonNull(ioScheduler, "scheduler is null")
                                    // observeOn wraps subscribeOn, so the work runs on io and both
                                    // results and errors are delivered on the main thread.
                                    val source = Single.fromCallable(BluetoothConnectTask(tracker, it.position))
                                    val observeOn = source.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                                    // Connected: the receipt is printed at once; a failed connect is reported on the tracker.
                                    val observer = observeOn.subscribe({ viewModel.print() }, CallbackAdapter2(tracker, 9))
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
