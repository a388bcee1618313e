package app.tools

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.functions.Cancellable

/**
 * Takes [listener] off [slider] when the subscription that added it ends.
 */
class SliderRemover(private val slider: Slider, private val listener: Slider.OnChangeListener) : Cancellable {
    override fun cancel() {
        slider.removeOnChangeListener(listener)
    }
}
