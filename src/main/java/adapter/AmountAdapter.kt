package adapter

/**
 * The number lengths of the CyraDex entry screen ("4D"), the one chosen marked. A tap emits its position on [itemClicks].
 */
class AmountAdapter : BoxAdapter() {
    override fun label(item: Any?): String = "${item}D"
}
