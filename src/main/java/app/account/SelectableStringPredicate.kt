package app.account

import io.reactivex.rxjava3.functions.Function as Mapper

/**
 * Maps a string to whether it is non-empty; both modes behave the same.
 */
class SelectableStringPredicate(val mode: Int) :
    Mapper<String, Boolean> {

    /**
     * Shared instances for modes 0 and 1. Any other mode value takes the else branch and gives the
     * same result.
     */
    companion object {
        val modeZero: SelectableStringPredicate = SelectableStringPredicate(0)

        val modeOne: SelectableStringPredicate = SelectableStringPredicate(1)
    }

    override fun apply(input: String): Boolean = when (mode) {
        0 -> input.isNotEmpty()
        else -> input.isNotEmpty()
    }
}
