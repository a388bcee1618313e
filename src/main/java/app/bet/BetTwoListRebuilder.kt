/*
 * On a Unit signal, idx 0 relabels every entry of betList and refreshes the list after each one,
 * while any other idx emits clearEvent.
 */
package app.bet

import app.functions.ValueConsumer

class BetTwoListRebuilder(private val idx: Int, private val viewModel: BetTwoViewModel) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        value as Unit
        when (idx) {
            0 -> {
                // betList must hold a value, since null throws NullPointerException here; an empty
                // list loops zero times. The first entry is labelled "D", the second "#", and each
                // later one gets an empty label, each after the current index is reset to -1.
                val items = viewModel.betList.value!!
                for ((i, _) in items.withIndex()) {
                    viewModel.setCurrentIndex(-1)
                    when (i) {
                        0 -> viewModel.setLabel("D", i, true)
                        1 -> viewModel.setLabel("#", i, true)
                        else -> viewModel.setLabel("", i, true)
                    }
                    viewModel.refreshList(false)
                }
            }
            else -> viewModel.clearEvent.accept(Unit)
        }
    }
}
