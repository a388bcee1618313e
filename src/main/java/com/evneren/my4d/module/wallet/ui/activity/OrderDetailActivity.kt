/*
 * Shows one order's detail. It reads the order from the launching intent and feeds it, along with
 * every screen event, into BetDetailViewModel as Rx streams, then renders what the view model
 * sends back. Intent extras and clicks go into subjects that the Input object hands to the view
 * model. The view model's outputs are observed to set texts, the bet list, card and menu state,
 * and to open settings, Bluetooth and re-bet screens. A Bluetooth menu click passes a
 * BLUETOOTH_CONNECT permission check before permissionGrantedSubject fires.
 */
package com.evneren.my4d.module.wallet.ui.activity

import adapter.BetListSink
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.callback2.DispatchCallback
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.R
import com.evneren.my4d.server.response.BetCover
import com.evneren.my4d.server.response.BetTwoData
import com.evneren.my4d.server.response.HistoryData
import app.ui.binding.RecyclerCardScreenBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DisposeBag
import app.livedata.EventLiveData
import util.createEventRelay
import util.behaviorSubject
import util.behaviorSubjectOf
import util.publishSubject
import util.throttleClick
import app.payment.BetDetailViewModel
import app.core.disconnect
import app.deposit.ui.OrderDetailActionHandler

class OrderDetailActivity : BaseActivity() {
    private val viewModel: BetDetailViewModel by viewModel()
    lateinit var binding: RecyclerCardScreenBinding
    /**
     * A BehaviorSubject keeps the latest value, so the order pushed from the intent before
     * setupInput is still delivered when the view model subscribes later. The same holds for
     * betCoverSubject and betTwoDataSubject.
     */
    private val historyDataSubject: BehaviorSubject<HistoryData> = behaviorSubject()
    private val betCoverSubject: BehaviorSubject<BetCover> = behaviorSubject()
    /**
     * Seeded with one BetListSink, which becomes the RecyclerView adapter in onCreate and later
     * receives each betList from the view model.
     */
    val adapterSubject: BehaviorSubject<BetListSink> = behaviorSubjectOf(BetListSink())
    /**
     * Both visibility flags start true and keep the view model's latest choice.
     * onCreateOptionsMenu reads them each time the menu is rebuilt.
     */
    private val firstMenuVisible: BehaviorSubject<Boolean> = behaviorSubjectOf(true)
    private val secondMenuVisible: BehaviorSubject<Boolean> = behaviorSubjectOf(true)
    /**
     * Holds the item from the latest menu inflation, so loading state can enable or disable it. It
     * is empty until the menu is first created, and the ?. calls then do nothing.
     */
    private val firstMenuItemSubject: BehaviorSubject<MenuItem> = behaviorSubject()
    private val secondMenuItemSubject: BehaviorSubject<MenuItem> = behaviorSubject()
    /**
     * PublishSubjects replay nothing, so a click is seen only by observers already subscribed when
     * it fires.
     */
    private val secondMenuClickSubject: PublishSubject<Unit> = publishSubject()
    private val middleMenuClickSubject: PublishSubject<Unit> = publishSubject()
    private val firstMenuClickSubject: PublishSubject<Unit> = publishSubject()
    private val dismissSubject: PublishSubject<Unit> = publishSubject()
    private val betTwoDataSubject: BehaviorSubject<BetTwoData> = behaviorSubject()
    /** The order's action chosen in its dialog (ReferrerHandler): a re-buy, as the re-buy button. */
    val actionRelay: EventLiveData<Unit> = createEventRelay<Unit>().also { it.subscribe(middleMenuClickSubject) }
    /** The Bluetooth menu's granted path (OrderDetailActionHandler kind 0 names it so). */
    val bluetoothRelay: EventLiveData<Unit> get() = permissionGrantedSubject

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three reads use the same "OBJECT" extra, each asking for a different type. Only a
        // value of the asked type reaches its subject, so a HistoryData extra fills
        // historyDataSubject and leaves the other two empty.
        intent?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("OBJECT", HistoryData::class.java)
            } else {
                getParcelableExtra<Parcelable>("OBJECT") as? HistoryData
            }?.let { historyDataSubject.onNext(it) }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("OBJECT", BetCover::class.java)
            } else {
                getParcelableExtra<Parcelable>("OBJECT") as? BetCover
            }?.let { betCoverSubject.onNext(it) }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("OBJECT", BetTwoData::class.java)
            } else {
                getParcelableExtra<Parcelable>("OBJECT") as? BetTwoData
            }?.let { betTwoDataSubject.onNext(it) }
        }

        binding = RecyclerCardScreenBinding.inflate(layoutInflater)
        // The adapter must be attached before observers start, so the first betList has a list to
        // fill.
        binding.recyclerview.adapter = adapterSubject.value
        setupBinding(binding)
        bindViewModel(viewModel)

        // Screen events that the view model listens to
        viewModel.setupInput(object : BetDetailViewModel.Input {
            override fun disposeBag(): DisposeBag = this@OrderDetailActivity.disposeBag()
            override fun onHistoryData(): Observable<HistoryData> = historyDataSubject
            override fun onCreated(): Observable<Unit> = onCreateSubject
            override fun onBetCover(): Observable<BetCover> = betCoverSubject
            override fun onBetTwoData(): Observable<BetTwoData> = betTwoDataSubject
            override fun onRebuyMenuClick(): Observable<Unit> = secondMenuClickSubject
            override fun onRebuyButtonClick(): Observable<Unit> = middleMenuClickSubject
            override fun onBluetoothMenuClick(): Observable<Unit> = firstMenuClickSubject
            override fun onBetScriptClick(): Observable<Unit> = binding.betScriptCardView.throttleClick(500L)
            override fun onBetTwoScriptClick(): Observable<Unit> =
                binding.betTwoScriptCardView.throttleClick(500L)
            override fun onDismiss(): Observable<Unit> = dismissSubject
            override fun onPrinterClick(): Observable<Unit> = binding.printerImageView.throttleClick(500L)
            override fun onPermissionGranted(): Observable<Unit> = permissionGrantedSubject
        })

        // Each observe below maps one view-model output onto a view, a menu flag or a screen
        // change.
        observe(viewModel.orderNo) { binding.orderNoValueTextView.text = it }
        observe(viewModel.betList) { adapterSubject.value?.submitList(it) }
        // Storing the flag and then invalidating the menu makes onCreateOptionsMenu run again and
        // apply it. For example, false here hides the Bluetooth item on the rebuilt menu.
        observe(viewModel.bluetoothMenuVisible) {
            firstMenuVisible.onNext(it)
            invalidateOptionsMenu()
        }
        observe(viewModel.rebuyMenuVisible) {
            secondMenuVisible.onNext(it)
            invalidateOptionsMenu()
        }
        observe(viewModel.betScriptVisible) {
            binding.betScriptCardView.visibility = if (it) View.VISIBLE else View.GONE
        }
        observe(viewModel.betTwoScriptVisible) {
            binding.betTwoScriptCardView.visibility = if (it) View.VISIBLE else View.GONE
        }
        observe(viewModel.printCompleted) { }

        observe(viewModel.openBluetoothSetting) {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
        observe(viewModel.printStarted) { }
        observe(viewModel.requestEnableBluetooth) {
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
        observe(viewModel.openAppSetting) {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
        }
        // The item is disabled while loading is true, so repeated taps can't start overlapping
        // work. If the menu doesn't exist yet, nothing changes.
        observe(viewModel.bluetoothLoading) { firstMenuItemSubject.value?.isEnabled = !it }
        observe(viewModel.rebuyLoading) { secondMenuItemSubject.value?.isEnabled = !it }
        observe(viewModel.printerMessage) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // The view model also receives these clicks through onBluetoothMenuClick. From Android 12
        // (S) on, BLUETOOTH_CONNECT is a runtime permission, so a missing grant sends a request
        // with code 1. Earlier versions, or an existing grant, fire the granted stream at once.
        observe(firstMenuClickSubject) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1)
            } else {
                permissionGrantedSubject.onNext(Unit)
            }
        }
        // The paired printers to pick from open in the spinner picker (DispatchCallback kind 8).
        observe(viewModel.spinnerPickerEvent, DispatchCallback(this, 8))
        // A re-bought order opens the bet screen with its rows; this screen closes.
        observe(viewModel.reBetEvent) {
            // The event value is forwarded under the same "OBJECT" key this screen reads.
            // Finishing removes this screen from the back stack.
            startActivity(Intent(this, CyraDexActivity::class.java).putExtra("OBJECT", it))
            finish()
        }
        observe(viewModel.finishActivity) { finish() }

        // Emitted last, after the input and every observer are wired, so whatever the view model
        // does on creation finds its observers in place.
        onCreateSubject.onNext(Unit)
    }

    /**
     * The menu items are handed to their subjects and given the latest visibility. Because both
     * visibility subjects are seeded true, the false fallback applies only if they were ever
     * empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        val bluetoothMenuItem = menu.findItem(R.id.action_bluetooth)
        firstMenuItemSubject.onNext(bluetoothMenuItem)
        firstMenuItemSubject.value?.isVisible = firstMenuVisible.value ?: false
        val rebuyMenuItem = menu.findItem(R.id.action_rebuy)
        secondMenuItemSubject.onNext(rebuyMenuItem)
        secondMenuItemSubject.value?.isVisible = secondMenuVisible.value ?: false
        return true
    }

    /**
     * Code 1 matches the request in the Bluetooth click handler. An empty result, as when the
     * request is interrupted, is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            // A grant fires the same stream the click handler fires when no request is needed, so
            // the view model sees one path either way.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGrantedSubject.onNext(Unit)
                return
            }
            if (PackageManager.PERMISSION_DENIED == grantResults.last()) {
                // A true rationale flag means the user denied before without blocking further
                // prompts, so the dialog explains and offers to ask again. A false flag after a
                // denial is treated as permanent, and the user is pointed to app settings instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    // User has denied the permission before
                    // Provide a rationale to the user explaining why the permission is needed
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        showPermissionRationaleDialog(
                            getString(
                                R.string.error_permission_deny_message,
                                getString(R.string.bluetooth)
                            ),
                            getString(R.string.more_info),
                            arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
                        )
                        return
                    }
                } else {
                    // User has permanently denied the permission
                    // Provide instructions to the user on how to enable the permission in app settings
                    showPermissionSettingDialog(
                        getString(
                            R.string.error_permission_deny_message,
                            getString(R.string.bluetooth)
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The printer connection is dropped when the screen is destroyed, not when it goes to the
        // background.
        printerManager.disconnect()
    }

    /**
     * Each menu id feeds the subject the view model listens to. The method returns super's result
     * even for the three handled ids.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_bluetooth -> firstMenuClickSubject.onNext(Unit)
            R.id.action_rebuy -> secondMenuClickSubject.onNext(Unit)
            R.id.action_button_rebuy -> OrderDetailActionHandler(this, 1).accept(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showBackButton(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.order_detail)
}
