package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import com.evneren.my4d.common.view.CustomTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/*
 * The names the profile tab (app.dispatch.ProfileFragment and its dispatcher kinds) gives the views
 * of HistoryDetailScreenBinding, its layout. The bank branch shows firstRow (the bank) and fifthRow
 * when a bank is added and thirdRow when none is, so those are the remove-bank and add-bank rows.
 */
val HistoryDetailScreenBinding.clUserInfo: LinearLayout get() = headerLayout
val HistoryDetailScreenBinding.tvUserId: MaterialTextView get() = titleText
val HistoryDetailScreenBinding.usernameTextView: MaterialTextView get() = titleText
val HistoryDetailScreenBinding.tvUsername: MaterialTextView get() = footerText
val HistoryDetailScreenBinding.packageRankTextView: MaterialTextView get() = footerText
val HistoryDetailScreenBinding.tvName: CustomTextView get() = fourthValueText
val HistoryDetailScreenBinding.tvEmail: CustomTextView get() = fifthValueText
val HistoryDetailScreenBinding.tvDob: CustomTextView get() = sixthValueText
val HistoryDetailScreenBinding.tvGender: CustomTextView get() = seventhValueText
val HistoryDetailScreenBinding.loginMethodImage: ImageView get() = iconImage
val HistoryDetailScreenBinding.editProfileLayout: LinearLayout get() = secondRow
val HistoryDetailScreenBinding.packageRankLayout: LinearLayout get() = fourthRow
val HistoryDetailScreenBinding.usernameLinearLayout: LinearLayout get() = sixthRow
val HistoryDetailScreenBinding.addBankLinearLayout: LinearLayout get() = thirdRow
val HistoryDetailScreenBinding.removeBankLayout: LinearLayout get() = fifthRow

/* The referred-user dialog (app.dispatch.UserDialogFragment) on TwoActionBarBinding: its two actions and the user's name. */
val TwoActionBarBinding.renameButton: MaterialButton get() = firstButton
val TwoActionBarBinding.transferButton: MaterialButton get() = secondButton
val TwoActionBarBinding.firstTextView: CustomTextView get() = thirdLabel

/* The bonus-commission filter (app.dispatch.BonusCommissionFragment) on SpinnerFormBinding. */
val SpinnerFormBinding.resetButton: MaterialButton get() = firstButton
val SpinnerFormBinding.searchButton: MaterialButton get() = secondButton
