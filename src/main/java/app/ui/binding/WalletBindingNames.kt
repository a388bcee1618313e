package app.ui.binding

import android.view.View
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import android.widget.TextView

// The deposit dispatchers' names for DetailFormBinding's views (ResultDispatcher and UiActionDispatcher
// kind 8): the chosen currency's row in place of its placeholder, its flag, label and rate, the amount
// field, and the amount limits line.
val DetailFormBinding.currencyLayout: View get() = secondCard
val DetailFormBinding.placeholderLayout: View get() = thirdCard
val DetailFormBinding.flagImage: SimpleDraweeView get() = firstPhoto
val DetailFormBinding.currencyText: MaterialTextView get() = fifthLabel
val DetailFormBinding.rateText: MaterialTextView get() = sixthLabel
val DetailFormBinding.amountInput: CustomSpinnerEditText get() = firstInput
val DetailFormBinding.limitText: TextView get() = firstLabel

// The history screen's tab pager as app.callback.MultiCallback kind 14 names it
val ActivityHistoryBinding.tabPager: TabPagerBinding get() = headerSection
