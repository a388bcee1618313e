/*
 * Holds the font and display size screen's state as relays: the slider range model, the current
 * font and display factors, the values they started from, and a one-shot saveCompleted event.
 * FontSizeChangeHandler drives it. Kind 0 fills the range and copies both stored factors into the
 * initial and current relays. Any other kind writes the current factors to preferences and then
 * fires saveCompleted. fontSize, selectedFontSize and updatedFontSize all return the
 * fontSizeFactor relay itself, and displaySizeModel and fontDisplaySize return fontSizeModel, so a
 * value put through any of these names is seen under all of them.
 */
package app.handler2

import android.app.Application
import app.core.SessionManager
import app.base.BaseViewModel
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.module.main.model.FontDisplaySizeModel

class ChangeFontSizeViewModel(application: Application, val sessionManager: SessionManager) : BaseViewModel(application) {
    override val screenName = "change_display_font_size"

    val fontSizeModel: Relay<FontDisplaySizeModel> = ButtonTextHelper.newRelay()
    val fontSizeSmall: Relay<Pair<Float, Float>> = ButtonTextHelper.newRelay()
    val fontSizeNormal: Relay<Pair<Float, Float>> = ButtonTextHelper.newRelay()
    val fontSizeLarge: Relay<Pair<Float, Float>> = ButtonTextHelper.newRelay()
    val displayMetricsSmall: Relay<Pair<Float, Float>> = ButtonTextHelper.newRelay()
    val displayMetricsNormal: Relay<Pair<Float, Float>> = ButtonTextHelper.newRelay()
    val displayMetricsLarge: Relay<Pair<Float, Float>> = ButtonTextHelper.newRelay()
    val fontSizeFactor: Relay<Float> = ButtonTextHelper.newRelay()
    val displayMetricsFactor: Relay<Float> = ButtonTextHelper.newRelay()

    /**
     * Kind 0 sets these to the same stored values as the factors; after that, only the factors
     * change here.
     */
    val fontSizeInitial: Relay<Float> = ButtonTextHelper.newRelay()
    val displayMetricsInitial: Relay<Float> = ButtonTextHelper.newRelay()

    /** The names the size buttons' branches use: the current choice and the range model. */
    val fontSize: Relay<Float> get() = fontSizeFactor
    val selectedFontSize: Relay<Float> get() = fontSizeFactor
    val displaySizeModel: Relay<FontDisplaySizeModel> get() = fontSizeModel
    val fontDisplaySize: Relay<FontDisplaySizeModel> get() = fontSizeModel
    val updatedFontSize: Relay<Float> get() = fontSizeFactor

    /** The slider's scale, the preview's text sizes at scale 1, and those sizes at the scale. */
    val fontScale: Relay<Float> = ButtonTextHelper.newRelay()
    val baseSizes: Relay<Pair<Float, Float>> = ButtonTextHelper.newRelay()
    val scaledSizes: Relay<Pair<Float, Float>> = ButtonTextHelper.newRelay()

    val saveCompleted: EventLiveData<Unit> = ButtonTextHelper.newEvent()
}
