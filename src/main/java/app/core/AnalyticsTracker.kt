package app.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import app.livedata.EventLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.InputStream
import java.io.OutputStream

/**
 * The link to the Bluetooth receipt printer: the paired devices, the chosen one, its serial socket
 * and streams once connected, and the errors (string resource ids) that the printing screens show.
 */
class AnalyticsTracker {
    val devices = ArrayList<BluetoothDevice>()
    var device: BluetoothDevice? = null
    var socket: BluetoothSocket? = null
    var outputStream: OutputStream? = null
    var inputStream: InputStream? = null
    var isConnected = false
    var connected: Boolean
        @JvmName("connected") get() = isConnected
        @JvmName("connected") set(value) {
            isConnected = value
        }
    val errorMessageSubject = EventLiveData<Int>()
    /** The message ids the printer link reports (ActionCallback reads it as a field). */
    @JvmField val messageRelay: EventLiveData<Int> = errorMessageSubject
    val errorEvent get() = errorMessageSubject
    val disposeBag = CompositeDisposable()
    val closeEvents: CompletableSubject = CompletableSubject.create()
    val errorMessage get() = errorMessageSubject
    val pairedDevices get() = devices
    var connectedDevice by this::device
    var bluetoothAdapter: BluetoothAdapter? = null
}
