package app.livedata;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observer;

/**
 * The app's state relay: it keeps the latest value and hands it to each new subscriber at once
 * (an RxRelay {@link BehaviorRelay} underneath). The screens subscribe to it as an Observable.
 */
public final class Relay<T> extends com.jakewharton.rxrelay3.Relay<T> {
    private final BehaviorRelay<T> relay;

    public Relay() {
        relay = BehaviorRelay.create();
    }

    public Relay(T defaultValue) {
        relay = BehaviorRelay.createDefault(defaultValue);
    }

    @Override
    public void accept(T value) {
        relay.accept(value);
    }

    public void onNext(T value) {
        accept(value);
    }

    public void emit(T value) {
        accept(value);
    }

    public void post(T value) {
        accept(value);
    }

    /** The latest value, or null when none was sent yet. */
    public T getValue() {
        return relay.getValue();
    }

    public void setValue(T value) {
        accept(value);
    }

    public T latestValue() {
        return relay.getValue();
    }

    public T currentValue() {
        return relay.getValue();
    }

    public T value() {
        return relay.getValue();
    }

    public T current() {
        return relay.getValue();
    }

    public boolean hasValue() {
        return relay.hasValue();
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
