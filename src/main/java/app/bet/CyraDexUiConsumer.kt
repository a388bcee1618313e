/*
 * Rebuilds the round list from a re-bet cover with computed subtotals, deletes the last character
 * in the active input mode, toggles pools and tabs, and removes rounds. Each instance updates a
 * CyraDexEntryViewModel in the one branch its caseId picks. Case 0 expects a ReBetCover, and case
 * 4 and the default case expect an Int; the other cases ignore the value. Relays are written
 * before the owner's hooks run. Lists changed in place are accepted again so subscribers are
 * notified.
 */
package app.bet

import app.model.BetMode
import app.util.BoxCalculator
import com.evneren.my4d.module.bet.model.NumberSetModel
import com.evneren.my4d.server.response.ReBetCover
import com.evneren.my4d.server.response.RoundData

class CyraDexUiConsumer(
    val owner: CyraDexEntryViewModel,
    val caseId: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {

        when(caseId) {
            0 -> {
                // Each incoming round is copied into a new RoundData whose subTotal is computed
                // here; a null round, or one without betType, is still added with subTotal 0.0.
                val cover = value as ReBetCover
                val rvDataList = arrayListOf<RoundData>()
                cover.roundData?.forEach {
                    var subTotal = 0.0
                    val betType = it?.betType
                    if (it != null && betType != null) {
                        val aData = betType.a
                        var amount = 0.0
                        // Sums big, small, the A amounts a1 to a6 and abc; null or non-numeric
                        // text counts as 0.0.
                        listOf(betType.big, betType.small, aData?.a1, aData?.a2, aData?.a3, aData?.a4, aData?.a5, aData?.a6, aData?.abc).forEach { amountText ->
                            amount += amountText?.toDoubleOrNull() ?: 0.0
                        }
                        // Multiplier for rv and box bets
                        val multiplier = when {
                            // rv is checked before box, so a round with both set uses 2. Example:
                            // big "10", small "5" and the rest null give amount 15.0, and with rv
                            // true the subTotal is 30.0.
                            it.rv == true -> 2
                            // A box round multiplies by BoxCalculator.combinationCount for its
                            // number, with a null number passed as an empty string.
                            it.box == true -> BoxCalculator.combinationCount(it.number ?: "")
                            else -> 1
                        }
                        subTotal = amount * multiplier
                    }
                    // Only number, rv, box, ibox and betType come from the cover; every other
                    // RoundData field keeps its default.
                    rvDataList.add(RoundData(number = it?.number, rv = it?.rv, box = it?.box, ibox = it?.ibox, betType = it?.betType, subTotal = subTotal))
                }
                // The whole list is replaced, so rounds held before are dropped.
                owner.roundDataList.accept(rvDataList)
                owner.onRoundDataChanged()
            }
            1 -> {
                // Leaves input mode and hides the keyboard without calling any hook.
                owner.inputMode.accept(BetMode.NONE)
                owner.keyboardVisible.accept(false)
            }
            2 -> {
                // Deletes the last character of the input that belongs to the current mode, so
                // "123" becomes "12". Nothing happens in NONE mode, on an empty input, or for a
                // mode without a branch.
                val t = owner.inputMode.value
                    if (owner.inputMode.value == BetMode.NONE) {
                    } else {
                        when (t) {
                            BetMode.A2 -> {
                                // A2 edits numberInput, so it also rebuilds numberSet from the
                                // shortened input and the current digit and calls onNumberChanged.
                                // The C modes only update their own relay.
                                val s = owner.numberInput.value ?: ""
                                if (s.isNotEmpty()) {
                                    val setFrontNumber =
                                        s.substring(0, s.length - 1)
                                    owner.numberInput.accept(setFrontNumber)
                                    owner.numberSet.accept(
                                        NumberSetModel(
                                            owner.numberInput.value,
                                            owner.selectedDigit.value
                                        )
                                    )
                                    owner.onNumberChanged()
                                }
                            }

                            BetMode.C2 -> {
                                // C2 through C10 repeat the same step, each on its own input
                                // relay, and a null value counts as empty.
                                val s = owner.c2Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c2Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C3 -> {
                                val s = owner.c3Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c3Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C4 -> {
                                val s = owner.c4Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c4Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C5 -> {
                                val s = owner.c5Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c5Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C6 -> {
                                val s = owner.c6Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c6Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C7 -> {
                                val s = owner.c7Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c7Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C8 -> {
                                val s = owner.c8Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c8Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C9 -> {
                                val s = owner.c9Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c9Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C10 -> {
                                val s = owner.c10Input.value ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c10Input.accept(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            else -> {
                            }
                    }
                }
            }
            3 -> {
                // Sends the digit key "4" through onKeyInput, as the event consumer does for "0".
                owner.onKeyInput("4")
            }
            4 -> {
                val position = value as Int

                // Flips isSelected on the pool item itself, and the poolList relay is not emitted
                // again, so poolClicked carries the position to observers. A position past the end
                // of a non-null list makes get throw.
                owner.poolList.value?.get(position)?.apply {
                    isSelected = !isSelected
                }

                owner.poolClicked.accept(position)
                // Submit state is recomputed after every toggle, on or off.
                owner.updateSubmitState()
            }
            5 -> {
                // Stake tab on, round and currency off. This is the reverse of the round-tab case
                // in CyraDexEventConsumer.
                val outlineStakeItem = CyraDexEntryViewModel.toggleSelection(owner.stakeTab.value, true)
                owner.stakeTab.accept(outlineStakeItem)
                val outlineRoundItem = CyraDexEntryViewModel.toggleSelection(owner.roundTab.value, false)
                owner.roundTab.accept(outlineRoundItem)
                val outlineCurrencyItem = CyraDexEntryViewModel.toggleSelection(owner.currencyTab.value, false)
                owner.currencyTab.accept(outlineCurrencyItem)
            }
            6 -> {
                // Matches the A3 branch of the event consumer with A2 instead: mode and keyboard
                // are set before onInputSelected reads them.
                owner.inputMode.accept(BetMode.A2)
                owner.keyboardVisible.accept(true)
                owner.onInputSelected()
            }
            else -> {
                // Removes the round at position from the same list and accepts it again.
                // updateSubmitState runs even when the list is null.
                val position = value as Int
                owner.roundDataList.value?.let {
                    it.removeAt(position)
                    owner.roundDataList.accept(it)
                    owner.onRoundDataChanged()
                }
                owner.updateSubmitState()
            }
        }
    }
}
