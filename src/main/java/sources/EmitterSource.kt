package sources

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** RxJava's ObservableOnSubscribe of untyped items, under the name CallbackDispatcher implements. */
typealias EmitterSource = ObservableOnSubscribe<Any?>

/** The emitter an [EmitterSource] is handed. */
typealias Emitter = ObservableEmitter<Any?>
