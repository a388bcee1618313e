package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evneren.my4d.common.view.CustomTextView

/*
 * The order detail's views (OrderDetailActivity's RecyclerCardScreenBinding) as app.dispatch.CallbackDispatcher
 * kind 7 (a history order's id, status, dates, amount, rounds and wins) and app.handler2.ActionDispatcher kind 12
 * (its remark) name them. The order no (titleText) is the order's id; the wins go straight into their layout.
 */
typealias OrderDetailBinding = RecyclerCardScreenBinding
val RecyclerCardScreenBinding.idText: CustomTextView get() = titleText
val RecyclerCardScreenBinding.statusText: CustomTextView get() = valueOne
val RecyclerCardScreenBinding.createdAtText: CustomTextView get() = valueTwo
val RecyclerCardScreenBinding.betDateText: CustomTextView get() = valueThree
val RecyclerCardScreenBinding.betAmountText: CustomTextView get() = valueFour
val RecyclerCardScreenBinding.roundContainer: LinearLayout get() = secondRow
val RecyclerCardScreenBinding.remarkLayout: LinearLayout get() = thirdRow
val RecyclerCardScreenBinding.remarkText: TextView get() = bottomLabel
val RecyclerCardScreenBinding.winLayout: LinearLayout get() = fourthRow
val RecyclerCardScreenBinding.winContainer: LinearLayout get() = fourthRow

/* CallbackDispatcher's last branch: the wallet card's (DashboardFragment's CardGridItemBinding) status icon. */
val CardGridItemBinding.statusImageView: ImageView get() = iconOne

/* app.handler.DispatchHandler 15: the history list's (HistoryFragment's RefreshListBinding) first section, shown. */
val RefreshListBinding.onboardingListVerticalLayout: LinearLayout get() = layout1

/* app.callback.MultiCallback 15: a credit text on the order detail, shown only when there is one. */
val RecyclerCardScreenBinding.tvEmpty: TextView get() = topLabel
val RecyclerCardScreenBinding.tvCardName: TextView get() = topLabel
