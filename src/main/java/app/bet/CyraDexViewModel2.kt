package app.bet

import android.app.Application
import app.api.BetApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.livedata.EventLiveData
import app.livedata.Relay
import app.model.BetMode
import app.network.ApiClient
import app.repository.CacheRepository
import app.repository.LocalRepository
import app.util.BoxCalculator
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.server.body.CustomPlaceBetParam
import com.evneren.my4d.server.response.AData
import com.evneren.my4d.server.response.BetCover
import com.evneren.my4d.server.response.JsonBet2LotteryPool
import com.evneren.my4d.server.response.Pool
import com.evneren.my4d.server.response.RoundData
import com.evneren.my4d.module.bet.model.NumberSetModel
import model.SelectionState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The CyraDex consumers name the entry view model so. */
typealias CyraDexEntryViewModel = CyraDexViewModel2

/**
 * The CyraDex (bet one) entry screen: a number typed on the keypad, its length, the amount fields
 * (Big, Small, A1 to A6, ABC), RV/Box/iBox, the rounds added so far, the pools and draw dates
 * from `BetApi.fetch`, and the confirmation it opens. The consumers of three versions of the
 * screen use it; the other names they give a member are one-line aliases.
 */
class CyraDexViewModel2(
    application: Application,
    val cacheRepository: CacheRepository,
    val localRepository: LocalRepository,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val eventBus: ActionEventBus
) : BaseViewModel(application) {

    override val screenName: String = "bet_one"

    /** The draw dates the pools can be bet on: shown as [dateList], sent as [drawDates] (epoch seconds). */
    data class MasterData(val dateList: ArrayList<String>?, val drawDates: ArrayList<Long>)

    // The number being typed and how many digits it takes.
    val numberInput: Relay<String> = Relay("")
    val digitOptions: Relay<ArrayList<Int>> = Relay(arrayListOf(2, 3, 4, 5, 6))
    val selectedDigitPosition: Relay<Int> = Relay(2)
    val selectedDigit: Relay<Int> = Relay(4)
    val numberSet: Relay<NumberSetModel> = Relay()
    val numberSetSelection: Relay<SelectionState> = Relay(SelectionState.UNSELECTED)

    // Which field the keypad types into, and whether the keypad is up.
    val inputMode: Relay<BetMode> = Relay(BetMode.NONE)
    val keyboardVisible: Relay<Boolean> = Relay(false)
    /** Whether the pool and number-type lists take touches: not while the keypad is up. */
    val amountFocus: Relay<Boolean> = Relay(true)

    // The amount texts of the round being entered.
    val bigAmount: Relay<String> = Relay("")
    val smallAmount: Relay<String> = Relay("")
    val a1Amount: Relay<String> = Relay("")
    val a2Amount: Relay<String> = Relay("")
    val a3Amount: Relay<String> = Relay("")
    val a4Amount: Relay<String> = Relay("")
    val a5Amount: Relay<String> = Relay("")
    val a6Amount: Relay<String> = Relay("")
    val abcAmount: Relay<String> = Relay("")

    val rvSelection: Relay<SelectionState> = Relay(SelectionState.UNSELECTED)
    val boxSelection: Relay<SelectionState> = Relay(SelectionState.UNSELECTED)
    val iBoxSelection: Relay<SelectionState> = Relay(SelectionState.UNSELECTED)

    // Rounds added, the one being edited, and the total over the selected pools.
    val roundDataList: Relay<ArrayList<RoundData>> = Relay(arrayListOf())
    val editPosition: Relay<Int> = Relay(-1)
    val isEditMode: Relay<Boolean> = Relay(false)
    val totalAmount: Relay<Double> = Relay(0.0)
    val betButtonEnabled: Relay<Boolean> = Relay(false)

    // Pools, providers and draw dates.
    val poolList: Relay<ArrayList<Pool>> = Relay(arrayListOf())
    val providerList: Relay<ArrayList<String>> = Relay(arrayListOf())
    val selectedProvider: Relay<String> = Relay()
    val masterData: Relay<MasterData> = Relay()
    val selectedDateIndex: Relay<Int> = Relay(0)
    val selectedDate: Relay<String> = Relay()

    val uiHelperRelay: Relay<Any> = Relay()

    // Events for the screen.
    val spinnerModel: EventLiveData<SpinnerModel> = EventLiveData()
    val showProviderPicker: EventLiveData<SpinnerModel> = EventLiveData()
    val showHowToBet: EventLiveData<Boolean> = EventLiveData()
    val submitEvent: EventLiveData<Unit> = EventLiveData()
    val showConfirmation: EventLiveData<CustomPlaceBetParam> = EventLiveData()
    /** The keypad's keys shown (the screen's name; a Unit, the collapse, hides them). */
    val clearEvent: KeypadEvent = KeypadEvent(keyboardVisible)
    val uiUpdate: EventLiveData<Unit> = EventLiveData()
    val poolClicked: EventLiveData<Int> = EventLiveData()
    val scrollEvent: EventLiveData<Int> = EventLiveData()
    val openResult: EventLiveData<BetCover> = EventLiveData()
    val resetNumberSetEvent: EventLiveData<Int> = EventLiveData()
    val showAmountDialog: EventLiveData<AData> = EventLiveData()
    val finishEvent: EventLiveData<Unit> = EventLiveData()
    val openHistory: EventLiveData<Unit> = EventLiveData()
    val collapseKeypadEvent: EventLiveData<Unit> = EventLiveData()
    val reloadEvent: EventLiveData<Unit> = EventLiveData()

    // The names the other versions of the screen give these members.
    val numberText get() = numberInput
    val roundNumber get() = numberInput
    /** The round being edited (-1: none), which the screen's bet list and keypad rows show (UiConsumer 2). */
    val numberSetText get() = editPosition
    val numberSize get() = selectedDigit
    val numberLength get() = selectedDigit
    val numberSetList get() = digitOptions
    val numberSetModel get() = numberSet
    val selectedMode get() = inputMode
    val modeSelected get() = keyboardVisible
    val keypadVisibility get() = inputMode
    val c2Input get() = bigAmount
    val c3Input get() = smallAmount
    val c4Input get() = a1Amount
    val c5Input get() = a2Amount
    val c6Input get() = a3Amount
    val c7Input get() = a4Amount
    val c8Input get() = a5Amount
    val c9Input get() = a6Amount
    val c10Input get() = abcAmount
    val betTypeId get() = bigAmount
    val betTypeName get() = smallAmount
    val dataA get() = a1Amount
    val dataB get() = a2Amount
    val dataC get() = a3Amount
    val dataD get() = a4Amount
    val dataE get() = a5Amount
    val dataF get() = a6Amount
    val dataG get() = abcAmount
    val firstSelection get() = rvSelection
    val stakeTab get() = rvSelection
    val roundTab get() = boxSelection
    val currencyTab get() = iBoxSelection
    val secondSelection get() = boxSelection
    val thirdSelection get() = iBoxSelection
    val roundList get() = roundDataList
    val savedBetList get() = roundDataList
    val selectedNumbers get() = roundDataList
    val betOptionList get() = poolList
    val betDate get() = selectedDate
    val showDatePicker get() = spinnerModel
    val pageState get() = loadingState
    // The screen's other picker outputs (DispatchCallback 16, ResultConsumer 17); the draw-date and
    // provider pickers open on showDatePicker and showProviderPicker, once each.
    val showMessage: EventLiveData<SpinnerModel> = EventLiveData()
    val showError: EventLiveData<SpinnerModel> = EventLiveData()

    init {
        subscribe(submitEvent) { submit() }
        subscribe(keyboardVisible) { amountFocus.accept(!it) }
    }

    /** The text field the keypad types into in [mode]; the C modes are the amount fields in order. */
    private fun fieldOf(mode: BetMode?): Relay<String>? = when (mode) {
        BetMode.NUMBER_SET -> numberInput
        BetMode.BIG, BetMode.C2 -> bigAmount
        BetMode.SMALL, BetMode.C3 -> smallAmount
        BetMode.A1, BetMode.C4 -> a1Amount
        BetMode.A2, BetMode.C5 -> a2Amount
        BetMode.A3, BetMode.C6 -> a3Amount
        BetMode.A4, BetMode.C7 -> a4Amount
        BetMode.A5, BetMode.C8 -> a5Amount
        BetMode.A6, BetMode.C9 -> a6Amount
        BetMode.ABC, BetMode.C10 -> abcAmount
        else -> null
    }

    /** A keypad key: appended to the focused field; the number takes at most [numberSize] digits. */
    fun appendDigit(digit: String) {
        val mode = inputMode.value
        val field = fieldOf(mode) ?: return
        val text = field.value ?: ""
        if (mode == BetMode.NUMBER_SET) {
            if (text.length >= (selectedDigit.value ?: 4)) return
            field.accept(text + digit)
            onNumberChanged()
        } else {
            field.accept(text + digit)
            updateSubmitState()
        }
    }

    fun onKeyInput(digit: String) = appendDigit(digit)

    /** A round can be added once the number has all its digits and some amount is staked. */
    fun isValid(): Boolean =
        (numberInput.value ?: "").length == (selectedDigit.value ?: 4) && betAmount() > 0.0

    /**
     * The stake of the round being entered: the amounts summed (an unparsable text counts as 0),
     * times 2 for RV, times the box count of the number for Box, else once.
     */
    fun betAmount(): Double {
        var amount = 0.0
        listOf(bigAmount, smallAmount, a1Amount, a2Amount, a3Amount, a4Amount, a5Amount, a6Amount, abcAmount).forEach {
            amount += it.value?.toDoubleOrNull() ?: 0.0
        }
        val multiplier = when {
            rvSelection.value == SelectionState.SELECTED -> 2
            boxSelection.value == SelectionState.SELECTED -> BoxCalculator.combinationCount(numberInput.value ?: "")
            else -> 1
        }
        return amount * multiplier
    }

    /** The keypad types into [mode]: the number, or an amount field. */
    fun selectMode(mode: BetMode) {
        inputMode.accept(mode)
        onInputSelected()
    }

    /** Next: the keypad moves on to the next field (number, Big, Small, A1 to A6, ABC, then the number again). */
    fun nextField() {
        val order = listOf(BetMode.NUMBER_SET, BetMode.BIG, BetMode.SMALL, BetMode.A1, BetMode.A2, BetMode.A3,
            BetMode.A4, BetMode.A5, BetMode.A6, BetMode.ABC)
        val index = order.indexOf(inputMode.value)
        selectMode(order[(index + 1) % order.size])
    }

    /** Clear: the focused field is emptied. */
    fun clearField() {
        fieldOf(inputMode.value)?.accept("")
        if (inputMode.value == BetMode.NUMBER_SET) onNumberChanged() else updateSubmitState()
    }

    /** The round being entered, as the round list holds it. */
    fun currentRound(): RoundData = RoundData(
        number = numberInput.value,
        rv = rvSelection.value == SelectionState.SELECTED,
        box = boxSelection.value == SelectionState.SELECTED,
        ibox = iBoxSelection.value == SelectionState.SELECTED,
        betType = com.evneren.my4d.server.response.BetType(
            bigAmount.value, smallAmount.value,
            AData(a1Amount.value, a2Amount.value, a3Amount.value, a4Amount.value, a5Amount.value, a6Amount.value, abcAmount.value)
        ),
        subTotal = betAmount()
    )

    /** Plus: the round is added and the next number takes the same stakes and options. */
    fun addAndKeepStakes() {
        if (!isValid()) return
        val rounds = roundDataList.value ?: arrayListOf()
        rounds.add(currentRound())
        roundDataList.accept(rounds)
        numberInput.accept("")
        selectMode(BetMode.NUMBER_SET)
        onNumberChanged()
        onRoundDataChanged()
    }

    /** Edit: round [position] comes back into the fields; Save puts it back in its place. */
    fun editRound(position: Int) {
        val round = roundDataList.value?.getOrNull(position) ?: return
        numberInput.accept(round.number ?: "")
        bigAmount.accept(round.betType?.big ?: "")
        smallAmount.accept(round.betType?.small ?: "")
        val a = round.betType?.a
        a1Amount.accept(a?.a1 ?: ""); a2Amount.accept(a?.a2 ?: ""); a3Amount.accept(a?.a3 ?: "")
        a4Amount.accept(a?.a4 ?: ""); a5Amount.accept(a?.a5 ?: ""); a6Amount.accept(a?.a6 ?: "")
        abcAmount.accept(a?.abc ?: "")
        rvSelection.accept(if (round.rv == true) SelectionState.SELECTED else SelectionState.UNSELECTED)
        boxSelection.accept(if (round.box == true) SelectionState.SELECTED else SelectionState.UNSELECTED)
        iBoxSelection.accept(if (round.ibox == true) SelectionState.SELECTED else SelectionState.UNSELECTED)
        setEditMode(true)
        editPosition.accept(position)
        selectMode(BetMode.NUMBER_SET)
        onNumberChanged()
    }

    /** Save: the round being edited is replaced by the fields, if they make a valid round. */
    fun saveRound() {
        val position = editPosition.value ?: -1
        val rounds = roundDataList.value ?: return
        if (isEditMode.value != true || position !in rounds.indices || !isValid()) return
        rounds[position] = currentRound()
        roundDataList.accept(rounds)
        setEditMode(false)
        editPosition.accept(-1)
        clearSelections()
    }

    /** A round's A amounts, shown in a dialog. */
    fun showAmounts(position: Int) {
        roundDataList.value?.getOrNull(position)?.betType?.a?.let { showAmountDialog.accept(it) }
    }

    /** RV, Box and iBox are one choice: [option] is turned on and the other two off. */
    fun selectOption(option: Relay<SelectionState>) {
        listOf(rvSelection, boxSelection, iBoxSelection).forEach { toggleOf(it, it === option) }
        updateSubmitState()
    }

    private fun toggleOf(relay: Relay<SelectionState>, selected: Boolean) = relay.accept(toggleSelection(relay.value, selected))

    /** The provider picker, on the providers loaded. */
    fun openProviderPicker() {
        val items = ArrayList((providerList.value ?: arrayListOf()).map { com.evneren.my4d.base.SpinnerModelListData(it) })
        showProviderPicker.accept(SpinnerModel(com.evneren.my4d.R.string.provider, app.model.SpinnerType.PROVIDER, items))
    }

    /** Empties the round being entered, once it was added. */
    fun clearSelections() {
        numberInput.accept("")
        listOf(bigAmount, smallAmount, a1Amount, a2Amount, a3Amount, a4Amount, a5Amount, a6Amount, abcAmount).forEach { it.accept("") }
        listOf(rvSelection, boxSelection, iBoxSelection).forEach {
            if (it.value == SelectionState.SELECTED) it.accept(SelectionState.UNSELECTED)
        }
        resetNumberSetEvent.accept(selectedDigit.value ?: 0)
        onNumberChanged()
        onRoundDataChanged()
    }

    /** The rolled number becomes the number set. */
    fun addNumberSet() {
        numberSet.accept(NumberSetModel(numberInput.value, selectedDigit.value))
        onNumberChanged()
    }

    /** The keypad opens on the field just chosen. */
    fun openNumberSet() = onInputSelected()

    fun onInputSelected() {
        numberSetSelection.accept(
            if (inputMode.value == BetMode.NUMBER_SET) SelectionState.SELECTED else SelectionState.UNSELECTED
        )
        keyboardVisible.accept(inputMode.value != BetMode.NONE)
    }

    fun setEditMode(edit: Boolean) = isEditMode.accept(edit)

    /** The number changed: its number set follows, and the submit state is checked again. */
    fun onNumberChanged() {
        numberSet.accept(NumberSetModel(numberInput.value, selectedDigit.value))
        updateSubmitState()
    }

    fun onRoundDataChanged() = updateSubmitState()

    /** The total is the round subtotals times the pools selected; betting needs a round, a pool and a draw date. */
    fun updateSubmitState() {
        val rounds = roundDataList.value ?: arrayListOf()
        var sum = 0.0
        rounds.forEach { sum += it.subTotal ?: 0.0 }
        totalAmount.accept(sum * selectedPools().size)
        betButtonEnabled.accept(rounds.isNotEmpty() && selectedPools().isNotEmpty() && selectedDate.value != null)
    }

    fun removeReceivingItem(position: Int) {
        val rounds = roundDataList.value ?: return
        if (position in rounds.indices) {
            rounds.removeAt(position)
            val editing = editPosition.value ?: -1
            if (position < editing) {
                editPosition.accept(editing - 1)
            } else if (position == editing) {
                setEditMode(false)
                editPosition.accept(-1)
            }
            roundDataList.accept(rounds)
        }
        onRoundDataChanged()
    }

    fun selectedPools(): List<Pool> = (poolList.value ?: arrayListOf()).filter { it.isSelected }

    /** Shows the how-to guide when asked, and loads the pools and draw dates. */
    fun refreshHowTo(showGuide: Boolean) {
        if (showGuide) showHowToBet.accept(true)
        callApi()
    }

    /** Loads the pools open for betting and their draw dates. */
    fun callApi() {
        loadingState.accept(LoadState.LOADING)
        val tag = BaseViewModel.newUniqueTag()
        request(ApiClient.createService(BetApi::class.java, tag, 60L).fetch(), { onPoolsLoaded(it) }, { handleError(it, true) }, false, tag)
    }

    private fun onPoolsLoaded(response: JsonBet2LotteryPool) {
        val pools = ArrayList(response.data?.lotteryPoolList ?: arrayListOf())
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val drawDates = ArrayList(pools.mapNotNull { it.drawDate?.toLong() }.distinct().sorted())
        masterData.accept(MasterData(ArrayList(drawDates.map { format.format(Date(it * 1000)) }), drawDates))
        poolList.accept(pools)
        loadingState.accept(if (pools.isEmpty()) LoadState.EMPTY else LoadState.SUCCESS)
        val index = (selectedDateIndex.value ?: 0).takeIf { it in drawDates.indices } ?: 0
        selectedDateIndex.accept(index)
        masterData.value?.dateList?.getOrNull(index)?.let { selectedDate.accept(it) }
        onDateChanged()
    }

    /** A new provider: its pools start unselected. */
    fun onProviderChanged() = refreshPools()

    fun refreshPools() {
        val pools = poolList.value ?: return
        pools.forEach { it.isSelected = false }
        poolList.accept(pools)
        onRoundDataChanged()
    }

    fun onDateChanged() = onRoundDataChanged()

    /** The draw date chosen, in epoch seconds, as the server takes it. */
    private fun selectedDrawDate(): Long? =
        masterData.value?.drawDates?.getOrNull(selectedDateIndex.value ?: 0)

    /** The bet button: the rounds, pools and draw date go to the confirmation screen. */
    private fun submit() {
        val rounds = roundDataList.value ?: arrayListOf()
        if (rounds.isEmpty()) return
        val pools = selectedPools()
        val providerId = providerList.value?.indexOf(selectedProvider.value)?.takeIf { it >= 0 }
        showConfirmation.accept(
            CustomPlaceBetParam(
                providerId = providerId,
                poolSide = ArrayList<Pool?>(pools),
                betDate = selectedDrawDate()?.toString(),
                betDateFormat = selectedDate.value,
                betTotalAmount = totalAmount.value,
                betData = ArrayList<RoundData?>(rounds)
            )
        )
    }

    companion object {
        /** An RV / Box / iBox option's state when it is turned on or off (one of them is on at a time). */
        @JvmStatic
        fun toggleSelection(state: SelectionState?, selected: Boolean): SelectionState =
            if (selected) SelectionState.SELECTED else SelectionState.UNSELECTED
    }
}
