/*
 * Picks the tracker's device at index, opens an RFCOMM socket to it with a fixed service UUID and
 * stores the socket and its streams on the tracker; connected becomes true only after connect()
 * returns without throwing.
 */
package app.core

import java.io.IOException
import java.util.UUID
import java.util.concurrent.Callable

class BluetoothConnectTask(
    private val tracker: AnalyticsTracker,
    private val index: Int
) : Callable<Unit> {

    @Throws(IOException::class)
    override fun call() {
        tracker.device = tracker.devices[index]
        val uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")

        tracker.socket = tracker.device!!.createRfcommSocketToServiceRecord(uuid)
        tracker.socket?.connect()
        tracker.outputStream = tracker.socket?.outputStream
        tracker.inputStream = tracker.socket?.inputStream
        tracker.connected = true

    }
}
