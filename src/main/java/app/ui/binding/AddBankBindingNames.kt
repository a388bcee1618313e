package app.ui.binding

import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton

// The add-bank screen's names for TripleSpinnerBinding's views (three inputs and a button)
val TripleSpinnerBinding.bankInput: CustomSpinnerEditText get() = currentPasswordEditText
val TripleSpinnerBinding.holderNameInput: CustomSpinnerEditText get() = newPasswordEditText
val TripleSpinnerBinding.accountNumberInput: CustomSpinnerEditText get() = confirmPasswordEditText
val TripleSpinnerBinding.addBankButton: MaterialButton get() = updateButton
