/*
 * Runs two deposits for a user with 100 in the wallet. The first enters 40 MYR, picks the bank
 * transfer row and the only bank listed, and copies its account number. It then attaches and
 * removes one receipt, attaches another and submits. The server state must hold a 40 deposit for
 * bank 11 with that receipt, and the history screen must open. The second deposit switches to the
 * second currency, enters 20, picks the second gateway row and submits. That must record an unpaid
 * SGD deposit credited 70.48 and open the gateway page for that deposit's id.
 */
package com.evneren.my4d.wallet

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Deposits from the wallet tab: a bank transfer (its account number copied) with its receipt, and a gateway deposit left unpaid. */
@RunWith(RobolectricTestRunner::class)
class DepositTest {
    @After fun tearDown() = stopKoin()

    /**
     * Taps the wallet tab's first card and starts the deposit activity it launched. The test calls
     * it once for each deposit.
     */
    private fun openDeposit(main: Activity): DepositActivity {
        AppRun.tap(main.findViewById<View>(R.id.cardOne))
        return AppRun.start(shadowOf(main).nextStartedActivity) as DepositActivity
    }

    /**
     * When the row is not laid out, this fails with the row index, the adapter's item count and
     * whether the list is shown, which tells an empty list apart from a hidden one.
     */
    private fun tapRow(list: RecyclerView, position: Int) {
        AppRun.tap(checkNotNull(list.getChildAt(position)) { "row $position of ${list.adapter?.itemCount}, shown ${list.isShown}" })
    }

    @Test
    fun bankTransferWithReceiptAndGatewayLeftUnpaid() {
        val state = AppRun.server.state
        val (user, main) = WalletTabTest.openWalletTab("60123457201", 100.0)
        var deposit = openDeposit(main)
        // The limits over the banks and the gateways; an amount under them offers nothing.
        assertTrue(AppRun.texts(deposit).toString(), AppRun.texts(deposit).contains("Amount limit: 10.0 - 50000.0"))
        // Each typed amount is followed by AppRun.settle() before the gateway list is read.
        AppRun.type(deposit.binding.firstInput.findViewById(R.id.customEditTextView), "5"); AppRun.settle()
        assertEquals(0, deposit.binding.rvGateway.adapter!!.itemCount)
        // 40 is inside Maybank's range (10-30,000), not CIMB's (50-50,000), and inside FPX's: bank transfer and FPX.
        AppRun.type(deposit.binding.firstInput.findViewById(R.id.customEditTextView), "40"); AppRun.settle()
        assertEquals(2, deposit.binding.rvGateway.adapter!!.itemCount)
        assertTrue(AppRun.texts(deposit).toString(), AppRun.texts(deposit).contains("MYR 40.00"))
        tapRow(deposit.binding.rvGateway, 0)
        AppRun.tap(deposit.binding.secondInput.findViewById<View>(R.id.customEditTextView))
        val picker = AppRun.start(shadowOf(deposit).nextStartedActivity)
        // Only the bank entries are compared. At 40, the bank with a minimum of 50 is left out, so
        // exactly one bank is offered.
        assertEquals(listOf("Maybank - My4D Sdn Bhd"), AppRun.texts(picker).filter { it.startsWith("Maybank") || it.startsWith("CIMB") })
        tapRow(picker.findViewById(R.id.list_layout), 0)
        // The bank's account number is copied; a receipt picked and removed is not sent.
        AppRun.tap(deposit.binding.copyImageView)
        assertEquals("514012345678", (deposit.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        // The receipt is a temporary 64-byte file. Only its file name is compared with what the
        // server stores.
        val receipt = File.createTempFile("receipt", ".png").apply { writeBytes(ByteArray(64)) }
        fun upload(file: File) {
            AppRun.tap(deposit.binding.uploadReceiptImage)
            // The upload image starts an activity for a result. Returning RESULT_OK with the
            // file's URI to that same intent acts as the user choosing the file.
            shadowOf(deposit).receiveResult(shadowOf(deposit).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            AppRun.settle()
        }
        upload(File.createTempFile("wrong", ".png").apply { writeBytes(ByteArray(64)) })
        AppRun.tap(deposit.binding.removeFileImageView)
        // After the remove tap, copiedText is empty, so the first file is not the one submitted.
        assertEquals("", deposit.copiedText.value)
        upload(receipt)
        AppRun.tap(deposit.binding.submitButton)
        val sent = state.deposits.single { it.userId == user.id }
        assertEquals(40.0, sent.amount, 0.001)
        assertEquals("11", sent.bankId)
        assertEquals(receipt.name, sent.receipt)
        assertEquals(HistoryActivity::class.java.name, shadowOf(deposit).nextStartedActivity.component!!.className)

        // A gateway deposit in Singapore dollars: credits at the rate (1 SGD = 0.74 / 0.21 MYR), the gateway's page opened, left unpaid.
        deposit = openDeposit(main)
        AppRun.tap(deposit.binding.currencySelectionCardView)
        val currencies = AppRun.start(shadowOf(deposit).nextStartedActivity)
        // Currency row 1 is the second one listed, and the checks below confirm it is SGD.
        tapRow(currencies.findViewById(R.id.deposit), 1)
        AppRun.type(deposit.binding.firstInput.findViewById(R.id.customEditTextView), "20"); AppRun.settle()
        // 20 × 0.74 / 0.21 = 70.476…, which is shown to two decimals as 70.48.
        assertTrue(AppRun.texts(deposit).toString(), AppRun.texts(deposit).contains("MYR 70.48"))
        tapRow(deposit.binding.rvGateway, 1)
        AppRun.tap(deposit.binding.submitButton)
        val gateway = state.deposits.single { it.userId == user.id && it.gatewayCode == "paynow" }
        assertEquals(listOf("unpaid", "SGD"), listOf(gateway.status, gateway.currency))
        assertEquals(70.48, gateway.credits, 0.001)
        val page = shadowOf(deposit).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // Only the end of the URL is checked, so its host does not matter. The deposit id ties the
        // page to the record found above.
        assertTrue(page.dataString!!.endsWith("gateway?deposit=${gateway.id}"))
    }
}
