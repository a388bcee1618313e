/*
 * Turns one UI signal into an action on CyraDexViewModel2, chosen by idx: two idx values append
 * digits, and idx 0 records the current round. Two more switch the bet mode and open the number
 * set, and all others emit clearEvent. For idx 0, the current number, the three selection states,
 * the bet type fields and the bet amount are packed into a RoundData and added to roundList in
 * place. The list is then re-emitted, and the selections are cleared after the row is stored.
 */
package app.bet

import app.model.BetMode
import model.SelectionState
import app.functions.ValueConsumer
import com.evneren.my4d.server.response.AData
import com.evneren.my4d.server.response.BetType
import com.evneren.my4d.server.response.RoundData

class BetThreeOptionConsumer(private val viewModel: CyraDexViewModel2, private val idx: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            1 -> viewModel.appendDigit("3")
            2 -> viewModel.appendDigit("9")
            0 -> {
                val list = viewModel.roundList
                // Nothing is stored and loading stays as it was unless isValid() passes; when
                // roundList holds null, no row is added but loading is still turned on.
                if (viewModel.isValid()) {
                    val l = list.value
                    if (l != null) {
                        // Each SelectionState becomes a flag that is true only for SELECTED, and
                        // subTotal is read from betAmount() before clearSelections runs.
                        l.add(RoundData(
                            number = viewModel.roundNumber.value,
                            rv = viewModel.firstSelection.value == SelectionState.SELECTED,
                            box = viewModel.secondSelection.value == SelectionState.SELECTED,
                            ibox = viewModel.thirdSelection.value == SelectionState.SELECTED,
                            betType = BetType(
                                big = viewModel.betTypeId.value,
                                small = viewModel.betTypeName.value,
                                a = AData(viewModel.dataA.value, viewModel.dataB.value, viewModel.dataC.value, viewModel.dataD.value, viewModel.dataE.value, viewModel.dataF.value, viewModel.dataG.value)
                            ),
                            subTotal = viewModel.betAmount()
                        ))
                        // add alone emits nothing, so the same list, now one row longer, is pushed
                        // back through the relay for subscribers to see.
                        list.accept(l)
                        viewModel.clearSelections()
                    }
                    viewModel.setLoading(true)
                }
            }
            3 -> {
                viewModel.selectedMode.accept(BetMode.ABC)
                viewModel.modeSelected.accept(true)
                viewModel.openNumberSet()
            }
            4 -> {
                viewModel.selectedMode.accept(BetMode.A1)
                viewModel.modeSelected.accept(true)
                viewModel.openNumberSet()
            }
            else -> viewModel.clearEvent.accept(Unit)
        }
    }
}
