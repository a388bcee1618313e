package app.ui.binding

import android.widget.ProgressBar
import com.evneren.my4d.R
import com.google.android.material.slider.Slider

/* app.dispatch.DispatchCallback 26: the font-size panel's slider (ResultConsumer 25 sets the same firstSlider). */
val SliderPanelBinding.fontSizeSlider: Slider get() = firstSlider

/* The dispatchers' login form (app.dispatch.ResultHandler 14, CallbackDispatcher 3) is the login tab's form. */
typealias LoginLayoutBinding = BetFormBinding2
/* Its loading spinner (ResultHandler 14 shows it while the form waits), below the sign-in cards. */
val BetFormBinding2.progress: ProgressBar get() = root.findViewById(R.id.progress)
