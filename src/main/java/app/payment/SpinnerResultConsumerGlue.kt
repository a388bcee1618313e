package app.payment

// Library glue: RxJava's Single operators (fromCallable, doOnSubscribe, doOnSuccess, doOnTerminate,
// subscribeOn, observeOn) and its ConsumerSingleObserver and AndroidSchedulers, as the first commit
// inlined them under app names into SpinnerResultConsumer, which now calls RxJava. Kept as they were.

import app.callbacks.SubscribeAction
import app.callbacks.SuccessAction
import app.callbacks.TerminateAction
import app.core.SpinnerSelectionCall
import app.dispatch.ErrorConsumer
import app.mainthread.MainScheduler
import app.observers.ConsumerObserver
import app.single.ObserveOnSingle
import app.single.OnSubscribeSingle
import app.single.OnSuccessSingle
import app.single.OnTerminateSingle
import app.single.SourceSingle
import app.single.SubscribeOnSingle

private fun connectPrinterGlue(tracker: app.core.AnalyticsTracker, it: com.evneren.my4d.base.SpinnerOutputModel, ioScheduler: io.reactivex.rxjava3.core.Scheduler) {
                                    // Each wrapper adds one stage around the one before: a
                                    // subscribe hook, then success, then terminate, all reporting
                                    // to the same tracker.
                                    val source = SourceSingle(SpinnerSelectionCall(tracker, it.id))
                                    val subscribed = OnSubscribeSingle(source, SubscribeAction(tracker, 9))
                                    val succeeded = OnSuccessSingle(subscribed, SuccessAction(tracker, 7))
                                    val terminated = OnTerminateSingle(succeeded, TerminateAction(tracker, 10))
                                    val subscribeOn = SubscribeOnSingle(terminated, ioScheduler)
                                    val observeOn = ObserveOnSingle(subscribeOn, MainScheduler.get())
                                    val observer = ConsumerObserver(ResultConsumer(tracker, 7), ErrorConsumer(tracker, 9))
                                    observeOn.subscribe(observer)
}
