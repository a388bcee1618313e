package app.util

/** The answer to a common dialog: its positive or its negative button. */
interface DialogCallback {
    fun onPositiveClick()
    fun onNegativeClick()
}
