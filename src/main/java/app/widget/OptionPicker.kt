package app.widget

import io.reactivex.rxjava3.disposables.Disposable

/**
 * A running picker over a screen's options (the home banners' auto scroller is one). The screen
 * keeps the current one and disposes its subscription before replacing it.
 */
open class OptionPicker<T>(@JvmField var disposable: Disposable? = null)
