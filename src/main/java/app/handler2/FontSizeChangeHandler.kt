/*
 * Serves the font size screen's two actions, chosen by eventType. Kind 0 prepares the screen: it
 * sets a range model and starts the font and display factors from the values stored in the
 * session. Any other kind saves both current factors to shared preferences and then fires
 * saveCompleted.
 */
package app.handler2

import com.evneren.my4d.module.main.model.FontDisplaySizeModel
import app.functions.ValueConsumer

class FontSizeChangeHandler(
    private val viewModel: ChangeFontSizeViewModel,
    private val eventType: Int
) : ValueConsumer<Unit> {
    override fun accept(value: Unit) {
        when (eventType) {
            0 -> {
                // Both scales run from 0.9 to 1.1 in steps of 0.05, which gives five positions:
                // 0.9, 0.95, 1.0, 1.05 and 1.1.
                viewModel.fontSizeModel.accept(
                    FontDisplaySizeModel(
                        fontSizeSmall = 0.9F,
                        fontSizeLarge = 1.1F,
                        displayMetricsSmall = 0.9F,
                        displayMetricsLarge = 1.1F,
                        fontSizeHorizontalInterval = 0.05F,
                        displayMetricsHorizontalInterval = 0.05F
                    )
                )
                val sessionManager = viewModel.sessionManager
                viewModel.fontSizeInitial.accept(sessionManager.getFontSize())
                viewModel.fontSizeFactor.accept(sessionManager.getFontSize())
                viewModel.displayMetricsInitial.accept(sessionManager.getDisplayMetrics())
                viewModel.displayMetricsFactor.accept(sessionManager.getDisplayMetrics())
            }
            else -> {
                // A factor that was never set is saved as 1.0, and saveCompleted fires only after
                // both writes.
                viewModel.sessionManager.sharedPreference.putFloat(viewModel.fontSizeFactor.value() ?: 1.0F, "FONT_SIZE")
                viewModel.sessionManager.sharedPreference.putFloat(viewModel.displayMetricsFactor.value() ?: 1.0F, "DISPLAY_METRICS")
                viewModel.saveCompleted.accept(Unit)
            }
        }
    }
}
