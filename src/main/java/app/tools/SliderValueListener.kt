package app.tools

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Sends each value the slider moves to into [emitter].
 */
class SliderValueListener(private val emitter: ObservableEmitter<Any?>) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        emitter.onNext(value)
    }
}
