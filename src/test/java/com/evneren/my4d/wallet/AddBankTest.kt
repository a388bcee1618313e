/*
 * Starts from the wallet tab through WalletTabTest.openWalletTab, opens the withdraw screen and
 * then the add-bank screen, and picks the first bank from the list that screen starts. An account
 * number of 12ab must be refused, with the digit-count message under that field only. The number
 * 5140007777 must then add one bank to the user with the picked name, holder and number, and the
 * screen must finish. Back on the withdraw screen, removing the bank asks for confirmation and
 * then empties the user's banks.
 */
package com.evneren.my4d.wallet

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.CommonDialogFragment
import app.ui.binding.CommonDialogBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.evneren.my4d.module.wallet.ui.activity.AddBankActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A bank added from the withdraw screen: the server's check on the account number shown under that field, then the bank added, and removed again from the withdraw screen. */
@RunWith(RobolectricTestRunner::class)
class AddBankTest {
    @After fun tearDown() = stopKoin()

    /**
     * Returns the field's error text only while its error view is shown, and an empty string
     * otherwise, so a hidden old message reads as no error.
     */
    private fun CustomSpinnerEditText.error() = findViewById<TextView>(R.id.errorMaterialTextView).let { if (it.isShown) it.text.toString() else "" }

    @Test
    fun bankAddedFromTheWithdrawScreen() {
        val (user, main) = WalletTabTest.openWalletTab("60123457301", 100.0)
        AppRun.tap(main.findViewById<View>(R.id.cardTwo))
        val withdraw = AppRun.start(shadowOf(main).nextStartedActivity)
        AppRun.tap(withdraw.findViewById<View>(R.id.addBankLinearLayout))
        val add = AppRun.start(shadowOf(withdraw).nextStartedActivity) as AddBankActivity
        // Tapping the inner edit text of currentPasswordEditText starts the bank picker. Below,
        // newPasswordEditText takes the holder name and confirmPasswordEditText takes the account
        // number.
        AppRun.tap(add.findViewById<CustomSpinnerEditText>(R.id.currentPasswordEditText).findViewById<View>(R.id.customEditTextView))
        val picker = AppRun.start(shadowOf(add).nextStartedActivity)
        assertTrue(AppRun.texts(picker).toString(), AppRun.texts(picker).contains("Maybank"))
        AppRun.tap(picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_layout).getChildAt(0))
        val name = add.findViewById<CustomSpinnerEditText>(R.id.newPasswordEditText)
        val number = add.findViewById<CustomSpinnerEditText>(R.id.confirmPasswordEditText)
        AppRun.type(name.findViewById(R.id.customEditTextView), "Wallet Holder")
        AppRun.type(number.findViewById(R.id.customEditTextView), "12ab")
        AppRun.tap(add.findViewById<View>(R.id.updateButton))
        // 12ab has four characters, two of them letters, so it breaks the 6-to-20-digit rule. The
        // holder field was filled, so it must show no error.
        assertEquals("The account number has 6 to 20 digits.", number.error())
        assertEquals("", name.error())
        AppRun.type(number.findViewById(R.id.customEditTextView), "5140007777")
        AppRun.tap(add.findViewById<View>(R.id.updateButton))
        // Only the second update passes validation, so single() also confirms that the refused
        // first attempt added no bank.
        val bank = user.banks.single()
        assertEquals(listOf("Maybank", "Wallet Holder", "5140007777"), listOf(bank.option.name, bank.holder, bank.accountNo))
        assertTrue(add.isFinishing)

        // Back on the withdraw screen, its remove-bank row asks first and then removes the bank.
        AppRun.tap(withdraw.findViewById<View>(R.id.removeBankLayout))
        // The withdraw screen is cast to FragmentActivity to reach its fragments, and the confirm
        // dialog must be the only CommonDialogFragment there.
        val dialog = (withdraw as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        AppRun.tap(CommonDialogBinding.bind(dialog.requireView()).positiveButton)
        assertTrue(user.banks.isEmpty())
    }
}
