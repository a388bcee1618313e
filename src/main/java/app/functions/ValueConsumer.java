package app.functions;

import io.reactivex.rxjava3.functions.Consumer;

/** RxJava's {@link Consumer} under the name the app's callbacks implement. */
public interface ValueConsumer<T> extends Consumer<T> {
}
