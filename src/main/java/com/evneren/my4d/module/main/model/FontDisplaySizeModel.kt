package com.evneren.my4d.module.main.model

/**
 * The range the font size and display size sliders offer: smallest and largest factor and the
 * step between two choices.
 */
data class FontDisplaySizeModel(
    val fontSizeSmall: Float,
    val fontSizeLarge: Float,
    val displayMetricsSmall: Float,
    val displayMetricsLarge: Float,
    val fontSizeHorizontalInterval: Float,
    val displayMetricsHorizontalInterval: Float
) {
    val minSize: Float get() = fontSizeSmall
    val maxSize: Float get() = fontSizeLarge
    val stepSize: Float get() = fontSizeHorizontalInterval
    val step: Float get() = fontSizeHorizontalInterval

    /** The two sliders of the display and font size screen: the first sets the font, the second the display. */
    val firstMin: Float get() = fontSizeSmall
    val firstMax: Float get() = fontSizeLarge
    val firstStep: Float get() = fontSizeHorizontalInterval
    val secondMin: Float get() = displayMetricsSmall
    val secondMax: Float get() = displayMetricsLarge
    val secondStep: Float get() = displayMetricsHorizontalInterval
}
