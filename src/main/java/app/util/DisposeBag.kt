package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * Holds subscriptions for a lifecycle owner and disposes of them all when the owner reaches
 * [disposeEvent] (and in any case when it is destroyed).
 */
class DisposeBag(
    owner: LifecycleOwner,
    private val disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
) : DisposableContainer, LifecycleEventObserver {

    private val disposables = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == disposeEvent) clearAll()
        if (event == Lifecycle.Event.ON_DESTROY) {
            clearAll()
            source.lifecycle.removeObserver(this)
        }
    }

    override fun add(d: Disposable): Boolean = disposables.add(d)

    override fun remove(d: Disposable): Boolean = disposables.remove(d)

    override fun delete(d: Disposable): Boolean = disposables.delete(d)

    /** Disposes of every subscription held so far; the bag stays usable. */
    fun clearAll() = disposables.clear()
}
