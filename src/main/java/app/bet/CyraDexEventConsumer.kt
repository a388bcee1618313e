/*
 * Turns Rx emissions into updates of a CyraDexEntryViewModel. The caseId given at construction
 * picks the single branch that accept runs for every value. Case 3 expects an ActionEvent and case
 * 4 an Int, so the stream an instance listens to must emit that type or the cast throws; the other
 * cases ignore the value. Branches write the owner's relays first and call its change hooks
 * afterwards, so the hooks read the new values. The date spinner built in case 5 returns as a
 * PERFORM_SPINNER event in case 3, where its position indexes the same date list.
 */
package app.bet

import android.os.Build
import android.os.Parcelable
import app.dispatch.IntentExtras as ParcelableHelper
import app.core.ActionType
import app.model.BetMode
import app.model.SpinnerType
import com.evneren.my4d.R
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.bet.model.NumberSetModel
import kotlin.reflect.KClass

class CyraDexEventConsumer(
    val owner: CyraDexEntryViewModel,
    val caseId: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {

        when(caseId) {
            0 -> {
                // Replaces the round list with a new empty list rather than clearing the old one
                // in place, then calls onRoundDataChanged so the hook sees the empty list.
                owner.roundDataList.accept(arrayListOf())
                owner.onRoundDataChanged()
            }
            1 -> {
                // Sends the digit key "0" through the same onKeyInput path as typed keys; the UI
                // consumer does the same for "4".
                owner.onKeyInput("0")
            }
            2 -> {
                owner.setEditMode(false)
                // No list index can be -1, so once edit mode is off editPosition points at no row.
                owner.editPosition.accept(-1)
            }
            3 -> {
                val roundData = owner.roundDataList
                val event = value as ActionEvent
                val intent = event.intent
                when (event.action) {
                    ActionType.PERFORM_SPINNER -> {
                        // Reads the spinner result stored under "OBJECT"
                        val spinnerOutput: SpinnerOutputModel? = if (intent != null) {
                            // Because type is fixed to SpinnerOutputModel here, none of the
                            // String, Int, Double or Boolean branches match, and the Parcelable
                            // branch decides the result.
                            val type: KClass<*> = SpinnerOutputModel::class
                            val extra: Any? = when (type) {
                                String::class -> intent.getStringExtra("OBJECT")
                                Int::class -> intent.getIntExtra("OBJECT", 0)
                                Double::class -> intent.getDoubleExtra("OBJECT", 0.0)
                                Boolean::class -> intent.getBooleanExtra("OBJECT", false)
                                else -> if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                    // On API 33 and later the read goes through ParcelableHelper.
                                    // Below that the untyped getParcelableExtra is used, and a
                                    // value of any other class becomes null through the safe cast.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        ParcelableHelper.getSpinnerOutput(intent)
                                    } else {
                                        intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                    }
                                } else {
                                    null
                                }
                            }
                            extra as? SpinnerOutputModel
                        } else {
                            null
                        }
                        if (spinnerOutput != null) {
                            when (spinnerOutput.type) {
                                SpinnerType.PROVIDER -> {
                                    // Only a null list is skipped; a position past the end makes
                                    // get throw. onProviderChanged and refreshPools run even when
                                    // no provider was stored.
                                    owner.providerList.value?.get(spinnerOutput.position)?.let {
                                        owner.selectedProvider.accept(it)
                                    }
                                    owner.onProviderChanged()
                                    owner.refreshPools()
                                }
                                SpinnerType.BET_ONE_DATE -> {
                                    // The index is published before the date, so onDateChanged
                                    // sees both. dateList keeps the order case 5 used to build the
                                    // spinner, so the same position picks the chosen date.
                                    owner.selectedDateIndex.accept(spinnerOutput.position)

                                    owner.masterData.value?.dateList?.get(spinnerOutput.position)?.let {
                                        owner.selectedDate.accept(it)
                                    }
                                    owner.onDateChanged()
                                }
                                else -> {}
                            }
                        }
                    }
                    ActionType.CALL_API -> {
                        owner.callApi()
                    }
                    ActionType.DELETE_LIST_ITEM -> {
                        // getIntExtra never returns null, so this runs whenever an intent exists,
                        // and a missing "INT" extra gives 0 and removes the first row. The list is
                        // changed in place and then accepted again so subscribers get a new
                        // emission.
                        intent?.getIntExtra("INT", 0)?.let {
                            roundData.value?.let { itt ->
                                itt.removeAt(it)
                                roundData.accept(itt)
                                owner.onRoundDataChanged()
                            }
                            // Runs even when the round list is null, so the submit state is
                            // recomputed after every delete request.
                            owner.updateSubmitState()
                        }
                    }
                    ActionType.UI -> {
                        owner.uiUpdate.accept(Unit)
                    }
                    ActionType.DELETE_RECEIVING_LIST_ITEM -> {
                        // Reads the index the same way as the list delete, including the default
                        // of 0, but leaves the removal to removeReceivingItem.
                        intent?.getIntExtra("INT", 0)?.let {
                            owner.removeReceivingItem(it)
                        }
                    }
                    else -> {}
                }
            }
            4 -> {
                val position = value as Int

                // Worked order: position 2 stores 2, picks digitOptions[2] if the list exists,
                // empties numberInput, then builds the NumberSetModel from the now empty input and
                // that digit. Clearing first keeps the old number from pairing with the new digit.
                owner.selectedDigitPosition.accept(position)
                owner.digitOptions.value?.get(position)?.let {
                    owner.selectedDigit.accept(it)
                }
                owner.numberInput.accept("")
                owner.numberSet.accept(NumberSetModel(owner.numberInput.value, owner.selectedDigit.value))
                owner.onNumberChanged()
            }
            5 -> {
                val input_list = arrayListOf<SpinnerModelListData>()
                // Without master data the spinner still opens, with an empty list.
                val dateList = owner.masterData.value?.dateList ?: arrayListOf()
                dateList.forEach {
                    input_list.add(SpinnerModelListData(it))
                }
                // BET_ONE_DATE tags this spinner, so its PERFORM_SPINNER result reaches the date
                // branch of case 3.
                val model = SpinnerModel(R.string.draw_date, SpinnerType.BET_ONE_DATE, input_list)
                owner.spinnerModel.accept(model)
            }
            6 -> {
                // Round tab on, stake and currency off. This is the reverse of case 5 in
                // CyraDexUiConsumer.
                val outlineStakeItem = CyraDexEntryViewModel.toggleSelection(owner.stakeTab.value, false)
                // Each tab's new state is assigned from toggleSelection and must be accepted into
                // its relay before observers see it.
                owner.stakeTab.accept(outlineStakeItem)
                val outlineRoundItem = CyraDexEntryViewModel.toggleSelection(owner.roundTab.value, true)
                owner.roundTab.accept(outlineRoundItem)
                val outlineCurrencyItem = CyraDexEntryViewModel.toggleSelection(owner.currencyTab.value, false)
                owner.currencyTab.accept(outlineCurrencyItem)
            }
            else -> {
                // The A3 mode is set and the keyboard shown before onInputSelected runs, so the
                // hook reads the new mode.
                owner.inputMode.accept(BetMode.A3)
                owner.keyboardVisible.accept(true)
                owner.onInputSelected()
            }
        }
    }
}
