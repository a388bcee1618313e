/*
 * Routes one incoming value to one of several screen updates, chosen by the integer kind fixed at
 * construction. The target and payload carry the objects each branch needs, such as a view
 * binding, an activity or a fragment, and the value is cast to what that branch expects. accept
 * fills fields, moves focus, rebuilds row lists or swaps an icon. onFailure ignores kind: it
 * starts a background single with the target as a dispose bag and the payload as a completion
 * function, then logs the failure message.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.my4d.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.HistoryData
import com.evneren.my4d.server.response.RoundData
import com.evneren.my4d.server.response.WinData
import com.evneren.my4d.util.ValidateModel
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.OnFailureListener
import app.remoteconfig.ConfigFetchTask as FetchCallable
import app.remoteconfig.RemoteConfigManager as RemoteConfigFetcher
import logging.AppLog
import app.util.ButtonTextHelper
import util.DateFormatter
import app.util.Logger2
import app.util.NumberFormatter
import app.util.ValidationUtils
import app.util.ViewUtils
import app.ui.binding.BetFormBinding2
import app.ui.binding.BetTypeFormBinding
import app.ui.binding.CardGridItemBinding
import app.ui.binding.RecyclerCardScreenBinding
import app.ui.binding.idText
import app.ui.binding.statusText
import app.ui.binding.createdAtText
import app.ui.binding.betDateText
import app.ui.binding.betAmountText
import app.ui.binding.roundContainer
import app.ui.binding.winContainer
import app.ui.binding.winLayout
import app.ui.binding.statusImageView
import app.ui.binding.DetailFormBinding
import app.ui.binding.BetFormBinding2 as LoginLayoutBinding
import app.ui.binding.inputEditText
import app.ui.binding.SwipeTabPagerBinding
import app.ui.binding.TwoPaneBinding
import app.ui.binding.VerifyMobileBinding
import app.ui.binding.WithdrawBinding
import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import app.core.AppUtils
import app.functions.ValueConsumer
import app.main.DashboardFragment
import auth.social.SocialLoginFragment
import app.dialog.BetFragment
import app.adapter.EventProductAdapter as HistoryAdapter
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulerPool
import app.util.DisposeBag
import app.dialog.MessageFragment

/**
 * One instance serves one branch: kind, target and payload are fixed in the constructor and never
 * reassigned, so the same dispatcher can receive many values. Because the casts use Kotlin's as,
 * pairing a kind with the wrong target or payload type throws ClassCastException when the first
 * value arrives.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : ValueConsumer<Any?>, OnFailureListener {
    /**
     * Kinds 0 and 2 through 8 have their own branches; any other kind, including 1, falls to the
     * else branch, which casts to a card grid binding and a dashboard fragment.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = (target as MessageFragment)
                val binding = (payload as BetFormBinding2)
                // The message text is the incoming value itself; a CallbackAdapter2 built from the
                // binding and 0 is passed along with it.
                ViewUtils.showMessage(fragment.requireHostContext(), value as String, CallbackAdapter2(binding, 0), false)
                return
            }
            2 -> {
                val activity = (target as VerifyMobileActivity)
                val binding = (payload as VerifyMobileBinding)
                val country = (value as Country)
                // The hint shows the selected country's example number through a formatted string
                // resource, and the field then gets that country's dialling code and flag.
                binding.mobileEditText.setHint(activity.getString(R.string.mobile_no_eg_format, country.exampleMobile))
                binding.mobileEditText.setCountry(country.mobileCode, country.flag)
                return
            }
            3 -> {
                val binding = (target as LoginLayoutBinding)
                val fragment = (payload as SocialLoginFragment)
                // Turns the ValidateModel into error text using the fragment's host context and
                // sets it on the input field.
                binding.inputEditText.setValidateError(ValidationUtils.errorText(fragment.requireHostContext(), value as ValidateModel))
                return
            }
            4 -> {
                val binding = (target as BetTypeFormBinding)
                val activity = (payload as BetTwoActivity)
                val selection = (value as BetTwoSelectedIndexModel)
                val lastIndex = selection.totalInput
                val selectedIndex = selection.currentSelectedIndex
                // Either index missing means there is nothing to highlight, so the branch exits
                // without touching any row.
                if (lastIndex == null || selectedIndex == null) {
                    return
                }
                val lastRow = lastIndex.toInt()
                if (lastRow < 0) {
                    return
                }
                // Visits rows 0 through lastRow inclusive. For example, totalInput 3 and
                // currentSelectedIndex 1 paint row 1 cyan and focus its number field, while rows
                // 0, 2 and 3 turn white and lose focus. If a row has no child view, the safe call
                // skips its focus change, but setRowColor still runs for that index.
                var row = 0
                while (true) {
                    val rowView = binding.numberLayout.getChildAt(row)
                    val numberEditText = rowView?.findViewById<EditText>(R.id.number_EditText)
                    if (selectedIndex.toInt() == row) {
                        activity.setRowColor(row, R.color.colorCyan)
                        numberEditText?.requestFocus()
                    } else {
                        activity.setRowColor(row, R.color.colorWhite)
                        numberEditText?.clearFocus()
                    }
                    if (row == lastRow) {
                        break
                    }
                    row += 1
                }
                return
            }
            5 -> {
                val binding = (target as SwipeTabPagerBinding)
                val fragment = (payload as BetFragment)
                val list = (value as ArrayList<*>)
                // The list layout's visibility follows whether the new list has any items.
                binding.listLayout.visibility = ViewUtils.toVisibility(!list.isEmpty(), false)
                val adapterHolder = fragment.historyAdapter
                // When the holder has no current adapter, the result is null and the list is not
                // submitted.
                val adapter = adapterHolder.current() as HistoryAdapter?
                adapter?.submitList(list)
                return
            }
            6 -> {
                val binding = (target as DetailFormBinding)
                val activity = (payload as DepositActivity)
                binding.amountEditText.setValidateError(ValidationUtils.errorText(activity, value as ValidateModel))
                return
            }
            7 -> {
                val binding = (target as RecyclerCardScreenBinding)
                val activity = (payload as OrderDetailActivity)
                // A Kotlin Lazy computes its value once, on the first read of value, so the dp
                // conversion below reuses one AppUtils for every row.
                val appUtilsLazy = (activity.appUtilsLazy as Lazy<*>)
                val data = (value as HistoryData)
                binding.idText.setTextViewValue(data.idLabel)
                val statusView = binding.statusText
                val status = data.status
                var lowerStatus: String? = null
                // Locale.ENGLISH keeps the case mapping independent of the device language, so a
                // status such as "win" always becomes "WIN".
                val upperStatus = status?.uppercase(Locale.ENGLISH)
                statusView.setTextViewValue(upperStatus)
                val statusAgain = data.status
                if (statusAgain != null) {
                    lowerStatus = statusAgain.lowercase(Locale.ENGLISH)
                }
                // A null status leaves lowerStatus null, and String?.equals on null returns false,
                // so a missing status counts as not a win.
                val isWin = lowerStatus.equals("win", false)
                if (isWin) {
                    statusView.setTextColor(R.color.colorGreen)
                }
                statusView.visibility = ViewUtils.toVisibility(isWin, false)
                binding.createdAtText.setTextViewValue(DateFormatter.format(data.createdAtTimestamp, "yyyy-MM-dd HH:mm:ss"))
                binding.betDateText.setTextViewValue(DateFormatter.format(data.betDateTimestamp, "EEE, dd/MM"))
                binding.betAmountText.setTextViewValue(NumberFormatter.formatAmount(data.apiBetAmount.toString()))
                // Empties the round container before the rows for data.roundData are inflated; a
                // null roundData becomes an empty list, so no rows are added.
                binding.roundContainer.removeAllViews()
                var rounds = data.roundData
                if (rounds == null) {
                    rounds = ArrayList()
                }
                val roundIterator = rounds.iterator()
                while (roundIterator.hasNext()) {
                    val round = (roundIterator.next() as RoundData?)
                    val roundInflater = activity.layoutInflater
                    val roundView = roundInflater.inflate(R.layout.linear_bet_number, null as ViewGroup?, false)
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; every row also
                    // gets a 12dp bottom margin converted to pixels.
                    val roundParams = LinearLayout.LayoutParams(-1, -2) as ViewGroup.MarginLayoutParams
                    roundParams.setMargins(0, 0, 0, (appUtilsLazy.value as AppUtils).dpToPx(12.0f))
                    roundView.layoutParams = roundParams
                    val betNumberView = roundView.findViewById<TextView>(R.id.bet_number_TextView)
                    val rvView = roundView.findViewById<TextView>(R.id.rv_number_TextView)
                    val boxView = roundView.findViewById<TextView>(R.id.change_true_big_small_TextView)
                    val iboxView = roundView.findViewById<TextView>(R.id.change_true_ibox_TextView)
                    val bigView = roundView.findViewById<TextView>(R.id.change_big_small_TextView)
                    val smallView = roundView.findViewById<TextView>(R.id.change_small_big_TextView)
                    val a1View = roundView.findViewById<TextView>(R.id.change_a1_TextView)
                    val a2View = roundView.findViewById<TextView>(R.id.change_a2_TextView)
                    val a3View = roundView.findViewById<TextView>(R.id.change_a3_TextView)
                    val a4View = roundView.findViewById<TextView>(R.id.change_a4_TextView)
                    val a5View = roundView.findViewById<TextView>(R.id.change_a5_TextView)
                    val a6View = roundView.findViewById<TextView>(R.id.change_a6_TextView)
                    val abcView = roundView.findViewById<TextView>(R.id.change_abc_TextView)
                    // Missing numbers and bet types fall back to "-", and each of the three flags
                    // shows the true_ or false_ string, with a null round counting as false.
                    betNumberView.text = NumberFormatter.orDefault(round?.number, "-")
                    val isRv = round?.rv == true
                    rvView.text = NumberFormatter.choose(isRv, activity.getString(R.string.true_), activity.getString(R.string.false_))
                    val isBox = round?.box == true
                    boxView.text = NumberFormatter.choose(isBox, activity.getString(R.string.true_), activity.getString(R.string.false_))
                    val isIbox = round?.ibox == true
                    iboxView.text = NumberFormatter.choose(isIbox, activity.getString(R.string.true_), activity.getString(R.string.false_))
                    bigView.text = NumberFormatter.orDefault(round?.betType?.big, "-")
                    smallView.text = NumberFormatter.orDefault(round?.betType?.small, "-")
                    val aData = round?.betType?.a
                    // Without the a block the seven a and abc views keep the text from the
                    // inflated layout.
                    if (aData != null) {
                        a1View.text = NumberFormatter.orDefault(aData.a1, "-")
                        a2View.text = NumberFormatter.orDefault(aData.a2, "-")
                        a3View.text = NumberFormatter.orDefault(aData.a3, "-")
                        a4View.text = NumberFormatter.orDefault(aData.a4, "-")
                        a5View.text = NumberFormatter.orDefault(aData.a5, "-")
                        a6View.text = NumberFormatter.orDefault(aData.a6, "-")
                        abcView.text = NumberFormatter.orDefault(aData.abc, "-")
                    }
                    val activityBinding = activity.binding
                    activityBinding.roundContainer.addView(roundView)
                }
                binding.winContainer.removeAllViews()
                val winLayout = binding.winLayout
                val winList = data.winData
                // The win section is visible only when winData is non-null and holds at least one
                // entry.
                val hasWins = (if (winList != null) winList.size > 0 else false)
                winLayout.visibility = ViewUtils.toVisibility(hasWins, false)
                // A null list becomes empty, so the loop body runs only when winData is non-null,
                // which is what the later non-null assertion on data.winData depends on.
                var wins = data.winData
                if (wins == null) {
                    wins = ArrayList()
                }
                var winIndex = 0
                val winIterator = wins.iterator()
                while (winIterator.hasNext()) {
                    val win = (winIterator.next() as WinData?)
                    val allWins = data.winData
                    // The divider is hidden for the last entry only: with three wins, indices 0
                    // and 1 show a bottom line and index 2 does not.
                    val showBottomLine = (winIndex != allWins!!.size - 1)
                    val winInflater = activity.layoutInflater
                    val winView = winInflater.inflate(R.layout.linear_bet_detail_win_fourd, null as ViewGroup?, false)
                    val winParams = LinearLayout.LayoutParams(-1, -2) as ViewGroup.MarginLayoutParams
                    winParams.setMargins(0, 0, 0, (appUtilsLazy.value as AppUtils).dpToPx(12.0f))
                    winView.layoutParams = winParams
                    val hitNumberView = winView.findViewById<TextView>(R.id.bet_number_TextView)
                    val amountView = winView.findViewById<TextView>(R.id.amount_TextView)
                    val imageView = winView.findViewById<SimpleDraweeView>(R.id.image_SimpleDraweeView)
                    val hitTypeView = winView.findViewById<TextView>(R.id.hit_type_TextView)
                    val sideView = winView.findViewById<TextView>(R.id.side_TextView)
                    val bottomLine = winView.findViewById<View>(R.id.bottom_line_View)
                    hitNumberView.text = win?.hitNumber
                    val hitAmount = win?.hitAmount
                    // A null hit amount leaves the amount text null; otherwise the amount is
                    // formatted with the user's currency code.
                    amountView.text = (if (hitAmount != null) NumberFormatter.formatCurrency(activity.userPreferences().currencyCode(), 14, hitAmount) else null)
                    imageView.setImageURI(win?.imgUrl)
                    hitTypeView.text = win?.receiptTag
                    sideView.text = win?.poolSide
                    bottomLine.visibility = ViewUtils.toVisibility(showBottomLine, false)
                    val activityBinding = activity.binding
                    activityBinding.winContainer.addView(winView)
                    winIndex += 1
                }
                return
            }
            8 -> {
                val binding = (target as WithdrawBinding)
                val activity = (payload as WithdrawActivity)
                // pickDrawable chooses between ic_success and ic_warning2 according to the boolean
                // value.
                binding.statusImageView.setImageDrawable(activity.resourceHelper().pickDrawable(R.drawable.ic_success, value as Boolean, R.drawable.ic_warning2))
                return
            }
            else -> {
                val binding = (target as CardGridItemBinding)
                val fragment = (payload as DashboardFragment)
                // Mirrors kind 8, taking the resource helper from the dashboard fragment instead
                // of the withdraw activity.
                binding.statusImageView.setImageDrawable(fragment.resourceHelper().pickDrawable(R.drawable.ic_success, value as Boolean, R.drawable.ic_warning2))
                return
            }
        }
    }

    // Runs the callback on the background scheduler, keeps the subscription and logs the error message.
    override fun onFailure(e: Exception) {
        // Here target must be a dispose bag and payload a no-argument function; the same function
        // goes to the callable and to both result handlers.
        val disposables = (target as DisposeBag)
        @Suppress("UNCHECKED_CAST") val onDone = (payload as Function0<Unit>)
        val callable = FetchCallable(onDone, 0)
        val source = Single.fromCallable(callable)
        val scheduler = SchedulerPool.io
        // Throws NullPointerException with the given message if no io scheduler is available,
        // before any subscription is made.
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Both the work and the result delivery run on the io scheduler, so the handlers do not
        // run on the main thread.
        val subscribed = source.subscribeOn(scheduler)
        val single = subscribed.observeOn(scheduler)
        val onSuccess = RemoteConfigFetcher.SuccessHandler(onDone)
        val onError = RemoteConfigFetcher.ErrorHandler(onDone)
        val observer = single.subscribe(onSuccess, onError)
        // Adding the subscription to the bag lets it be disposed together with the bag's other
        // subscriptions.
        ButtonTextHelper.addTo(observer, disposables)
        val message = e.message
        // A failure without a message starts the work but writes no log entry.
        if (message != null) {
            AppLog.log("Remote Config: Firebase Retrieve Error", null, 6, message)
        }
    }
}
