package app.livedata;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Observer;

/**
 * The app's one-shot event stream: each value goes to the current subscribers only and is not
 * kept (an RxRelay {@link PublishRelay} underneath). The screens subscribe to it as an Observable.
 */
public final class EventLiveData<T> extends com.jakewharton.rxrelay3.Relay<T> {
    private final PublishRelay<T> relay = PublishRelay.create();

    @Override
    public void accept(T value) {
        relay.accept(value);
    }

    public void emit(T value) {
        accept(value);
    }

    public void onNext(T value) {
        accept(value);
    }

    public void post(T value) {
        accept(value);
    }

    public void call(T value) {
        accept(value);
    }

    public void send(T value) {
        accept(value);
    }

    @Override
    public boolean hasObservers() {
        return relay.hasObservers();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        relay.subscribe(observer);
    }
}
