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

    /**
     * caseId fixes both the action and the expected value type: ReBetCover for 0, Int for 4 and
     * the default case. A value of another type makes the cast throw.
     */
    override fun accept(value: Any) {

        when(caseId) {
            0 -> {
                val cover = value as ReBetCover
                val rvDataList = arrayListOf<RoundData>()
                cover.roundData?.forEach {
                    var subTotal = 0.0
                    val betType = it?.betType
                    if (it != null && betType != null) {
                        val aData = betType.a
                        var amount = 0.0
                        // Unparsable or null amount text counts as zero.
                        listOf(betType.big, betType.small, aData?.a1, aData?.a2, aData?.a3, aData?.a4, aData?.a5, aData?.a6, aData?.abc).forEach { amountText ->
                            amount += amountText?.toDoubleOrNull() ?: 0.0
                        }
                        // Multiplier for rv and box bets
                        val multiplier = when {
                            // rv is checked first, so a row with both rv and box uses 2.
                            it.rv == true -> 2
                            // A null number is passed as an empty string.
                            it.box == true -> BoxCalculator.combinationCount(it.number ?: "")
                            else -> 1
                        }
                        // For example, big "1" and small "2" on an rv row give 3 × 2 = 6.
                        subTotal = amount * multiplier
                    }
                    // Null entries still add a row with subtotal 0, so positions keep matching
                    // cover.roundData.
                    rvDataList.add(RoundData(number = it?.number, rv = it?.rv, box = it?.box, ibox = it?.ibox, betType = it?.betType, subTotal = subTotal))
                }
                owner.roundDataList.e(rvDataList)
                owner.onRoundDataChanged()
            }
            1 -> {
                owner.inputMode.e(BetMode.NONE)
                owner.keyboardVisible.e(false)
            }
            2 -> {
                val t = owner.inputMode.l()
                    // In NONE mode this key does nothing. Modes not listed below are ignored too.
                    if (owner.inputMode.l() == BetMode.NONE) {
                    } else {
                        when (t) {
                            BetMode.A2 -> {
                                val s = owner.numberInput.l() ?: ""
                                // Each branch checks isNotEmpty first because substring(0, -1) on
                                // an empty string would throw.
                                if (s.isNotEmpty()) {
                                    val setFrontNumber =
                                        s.substring(0, s.length - 1)
                                    owner.numberInput.e(setFrontNumber)
                                    // The number set is rebuilt from numberInput as read after the
                                    // trim, paired with the current digit. Only A2 does this and
                                    // calls onNumberChanged. The C modes just trim their own
                                    // input.
                                    owner.numberSet.e(
                                        NumberSetModel(
                                            owner.numberInput.l(),
                                            owner.selectedDigit.l()
                                        )
                                    )
                                    owner.onNumberChanged()
                                }
                            }

                            BetMode.C2 -> {
                                val s = owner.c2Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c2Input.e(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C3 -> {
                                val s = owner.c3Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c3Input.e(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C4 -> {
                                val s = owner.c4Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c4Input.e(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C5 -> {
                                val s = owner.c5Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c5Input.e(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C6 -> {
                                val s = owner.c6Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c6Input.e(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C7 -> {
                                val s = owner.c7Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c7Input.e(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C8 -> {
                                val s = owner.c8Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c8Input.e(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C9 -> {
                                val s = owner.c9Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c9Input.e(
                                        s.substring(
                                            0,
                                            s.length - 1
                                        )
                                    )
                                }
                            }

                            BetMode.C10 -> {
                                val s = owner.c10Input.l() ?: ""
                                if (s.isNotEmpty()) {
                                    owner.c10Input.e(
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
                owner.onKeyInput("4")
            }
            4 -> {
                val position = value as Int

                // The pool item's isSelected is flipped in place. Then the position is passed on
                // and the submit state is checked again.
                owner.poolList.l()?.get(position)?.apply {
                    isSelected = !isSelected
                }

                owner.poolClicked.e(position)
                owner.updateSubmitState()
            }
            5 -> {
                // Stake tab on, round and currency off. This is the reverse of the round-tab case
                // in CyraDexEventConsumer.
                val outlineStakeItem = CyraDexEntryViewModel.toggleSelection(owner.stakeTab.l(), true)
                owner.stakeTab.e(outlineStakeItem)
                val outlineRoundItem = CyraDexEntryViewModel.toggleSelection(owner.roundTab.l(), false)
                owner.roundTab.e(outlineRoundItem)
                val outlineCurrencyItem = CyraDexEntryViewModel.toggleSelection(owner.currencyTab.l(), false)
                owner.currencyTab.e(outlineCurrencyItem)
            }
            6 -> {
                owner.inputMode.e(BetMode.A2)
                owner.keyboardVisible.e(true)
                owner.onInputSelected()
            }
            else -> {
                val position = value as Int
                owner.roundDataList.l()?.let {
                    // This edits the held list in place and sets the same instance back. The
                    // submit state is checked again even when there is no list.
                    it.removeAt(position)
                    owner.roundDataList.e(it)
                    owner.onRoundDataChanged()
                }
                owner.updateSubmitState()
            }
        }
    }
}
