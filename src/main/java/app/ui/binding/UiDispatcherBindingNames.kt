package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.google.android.material.textview.MaterialTextView

/*
 * The names app.dispatch.UiActionDispatcher's and UiConsumer's branches give the views of the
 * bindings they take.
 * UiActionDispatcher 4: the bet confirmation's summary section (ActionPanelBinding.summaryLayout)
 * and its total, the last label under the summary list.
 */
val ActionPanelBinding.summary: ListSectionBinding get() = summaryLayout
val ListSectionBinding.totalText: MaterialTextView get() = label2

/*
 * UiActionDispatcher 6 styles the main screen's profile tab (MainActivity's profileMenu): in
 * MainActivity's constructor order the profile icon is slot 4's icon, its indicator slot 4's
 * divider and its text slot 5's text.
 */
val GridSlotsBinding.menuIcon: ImageView get() = profileIcon
val GridSlotsBinding.menuText: TextView get() = profileText
val GridSlotsBinding.menuBadge: View get() = profileDivider

/* UiActionDispatcher 7 and UiConsumer 6: the one text of a label binding. */
val LabelBinding.titleText: TextView get() = txtLabel
val LabelBinding.vAlertVersionText: TextView get() = txtLabel

/* UiActionDispatcher 8: the deposit form's amount limits, a label no other branch fills. */

/*
 * The change-password form: UiActionDispatcher 13 shows the new password's check, UiConsumer's
 * last kind the confirmation's (the field before the submit button, as in TransferBinding).
 */
val TripleSpinnerBinding.passwordInput: CustomSpinnerEditText get() = newPasswordEditText
val TripleSpinnerBinding.btnSubmit: CustomSpinnerEditText get() = confirmPasswordEditText

/* UiActionDispatcher's last kind: the edit-profile form's first field, the name. */
val MultiSpinnerBinding.firstInput: CustomSpinnerEditText get() = nameEditText

/*
 * UiConsumer 10 shows the tips dialog's amount check (its (kind, first, second) sibling
 * ObserverDispatcher 5 fills the same dialog's phone): the form is ModelBinding, and its amount
 * field goes by the names TransferBinding and WithdrawBinding give theirs.
 */
typealias WalletFormBinding = ModelBinding
val ModelBinding.amountEditText: CustomSpinnerEditText get() = amountInput
val ModelBinding.btnSubmit: CustomSpinnerEditText get() = amountInput

/* UiConsumer 11: the history tab's list with its date filter (HistoryFragment's binding). */
typealias ResetFormBinding = RefreshListBinding
