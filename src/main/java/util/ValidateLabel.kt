package util

/**
 * What an input's error row shows: whether it is visible, its text and its colour resource.
 */
data class ValidateLabel(
    val isVisible: Boolean,
    val text: String?,
    val textColor: Int?,
)
