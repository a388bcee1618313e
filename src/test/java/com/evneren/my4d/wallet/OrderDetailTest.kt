/*
 * Drives an order's detail screen under Robolectric, starting from the order history that
 * HistoryTest.openOrderHistory opens for a given mobile, which also hands back the user and the
 * order. Each test takes the pager's third page, taps the first row of its list, and turns the
 * intent that tap queued into the detail activity. The first test adds a bonded Bluetooth printer,
 * prints the receipt through the printer picker and reads the bytes back from the socket held by
 * the AnalyticsTracker in Koin, then rebuys. The second cancels the order through its confirmation
 * dialog and reads the result from the server's state.
 */
package com.evneren.my4d.wallet

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.base.CommonDialogFragment
import app.core.AnalyticsTracker
import app.ui.binding.CommonDialogBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** An order's detail from the history: its receipt printed on a paired printer, then the order bought again; or the order cancelled. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    /**
     * Koin keeps one global context per JVM, which GlobalContext.get() reads in the tests;
     * stopping it after each test keeps one test's objects, such as the tracker's socket, out of
     * the next.
     */
    @After fun tearDown() = stopKoin()

    @Test
    fun receiptPrintedThenOrderBoughtAgain() {
        // The printer: a paired serial device on the phone's Bluetooth (Robolectric's), its socket's output read back.
        shadowOf(AppRun.app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (AppRun.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also { shadowOf(it).setName("Receipt printer") }
        // The adapter's bonded devices are exactly this set, so the printer is the only device the
        // app can list from it.
        shadowOf(adapter).setBondedDevices(setOf(printer))

        val (_, bet, history) = HistoryTest.openOrderHistory("60123457501")
        val page = history.findViewById<ViewPager2>(R.id.pager)
        // Position 2 is the pager's third page, and child 0 of its inner list is the first order
        // row. findViewHolderForAdapterPosition returns null for a page that is not laid out, so
        // the !! fails the test right here rather than on a later tap.
        val list = (page.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.list)
        AppRun.tap(list.getChildAt(0))
        // Robolectric's nextStartedActivity removes the intent from its queue, so each started
        // intent is read once, right after the tap that started it.
        val detail = AppRun.start(shadowOf(history).nextStartedActivity)

        AppRun.tap(detail.findViewById<View>(R.id.iconImage))
        val picker = AppRun.start(shadowOf(detail).nextStartedActivity)
        // The picker row joins the device's name and address as set up above; on failure the
        // message prints every text on the screen.
        assertTrue(AppRun.texts(picker).toString(), AppRun.texts(picker).contains("Receipt printer (00:11:22:33:44:55)"))
        AppRun.tap(picker.findViewById<RecyclerView>(R.id.list_layout).getChildAt(0))
        // The connection the app opened is read from the AnalyticsTracker in Koin's context; the
        // !! fails the test if no socket was opened by the tap on the row.
        val socket = GlobalContext.get().get<AnalyticsTracker>().socket!!
        // Robolectric's socket shadow exposes what the app wrote as a stream; the bytes available
        // are read in one go and decoded with the platform's default charset.
        val printed = shadowOf(socket).outputStreamSink.let { sink -> String(ByteArray(sink.available()).also { sink.read(it) }) }
        // The receipt must begin with the order's id label and contain 1234; the message shows the
        // whole printout when it does not.
        assertTrue(printed, printed.startsWith(bet.idLabel) && printed.contains("1234"))

        AppRun.tapMenu(detail, R.id.action_rebuy)
        val again = shadowOf(detail).nextStartedActivity
        // The rebuy intent is checked by class name only, since it is never started as an activity
        // here.
        assertEquals(CyraDexActivity::class.java.name, again.component!!.className)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun openOrderCancelledAndRefunded() {
        val (user, bet, history) = HistoryTest.openOrderHistory("60123457601")
        val page = history.findViewById<ViewPager2>(R.id.pager)
        AppRun.tap((page.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.list).getChildAt(0))
        val detail = AppRun.start(shadowOf(history).nextStartedActivity) as FragmentActivity
        // This menu item opens a CommonDialogFragment, and single() fails the test if there is
        // none or more than one.
        AppRun.tapMenu(detail, R.id.action_button_rebuy)
        val dialog = detail.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        AppRun.tap(CommonDialogBinding.bind(dialog.requireView()).positiveButton)
        // The check holds the server state's lock, the same one the route handlers take, so status
        // and balance are read between requests and never while one is changing them; the balance
        // is 100.0 once the refund is in.
        synchronized(AppRun.server.state) { assertEquals("cancelled", bet.status); assertEquals(100.0, user.balance, 0.001) }
        assertTrue(detail.isFinishing)
    }
}
