package app.ui.binding

import com.google.android.material.slider.Slider

/* app.dispatch.DispatchCallback 26: the font-size panel's slider (ResultConsumer 25 sets the same firstSlider). */
val SliderPanelBinding.fontSizeSlider: Slider get() = firstSlider

/* The dispatchers' login form (app.dispatch.ResultHandler 14, CallbackDispatcher 3) is the login tab's form. */
typealias LoginLayoutBinding = BetFormBinding2
