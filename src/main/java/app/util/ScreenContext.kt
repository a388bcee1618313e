package app.util

import androidx.lifecycle.LifecycleOwner

/** The screen a view model is bound to, as its lifecycle (BaseActivity.lifecycleOwner()). */
typealias ScreenContext = LifecycleOwner
