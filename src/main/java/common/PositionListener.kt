package common

/** Taps on a row of a list, by the row's position. */
interface PositionListener {
    fun onItemClicked(arg: Int)

    fun onItemRemoved(arg: Int)

    fun onItemEdited(arg: Int)
}
