package observer

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.functions.ValueConsumer
import app.ui.fragment.ActionDialogFragment
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.server.body.CustomPlaceBetParam
import com.evneren.my4d.server.response.AData
import com.evneren.my4d.server.response.BetCover

/**
 * CyraDexActivity's outputs that fill its lists: 0 the number lengths, 1 a reload (the screen's
 * refresh), other a placed bet (its order detail opens and the screen closes).
 */
class BetOneListObserver(@JvmField val activity: CyraDexActivity, @JvmField val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> activity.thirdAdapterRelay.value?.setItems(value as List<*>)
            1 -> activity.refreshEvent.accept(Unit)
            else -> {
                activity.startActivity(Intent(activity.context(), OrderDetailActivity::class.java).putExtra("OBJECT", value as BetCover))
                activity.finish()
            }
        }
    }
}

/**
 * CyraDexActivity's provider outputs: 0 the providers, 1 a scroll of the form to [value] pixels,
 * other the provider chosen, shown on its field.
 */
class BetOneAdapterObserver(@JvmField val activity: CyraDexActivity, @JvmField val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> activity.secondAdapterRelay.value?.setItems(value as List<*>)
            1 -> activity.binding.nestedScrollView.smoothScrollTo(0, value as Int)
            else -> activity.binding.providerView.text = value as String
        }
    }
}

/**
 * CyraDexActivity's screen outputs: 0 the pools, 1 the screen closes, 2 the bet goes to the
 * confirmation screen, other a round's A amounts in a dialog (as UiEventConsumer 20 shows them).
 */
class BetOneScreenObserver(@JvmField val activity: CyraDexActivity, @JvmField val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> activity.firstAdapterRelay.value?.setItems(value as List<*>)
            1 -> activity.finish()
            2 -> activity.startActivity(
                Intent(activity.context(), CyraDexConfirmationActivity::class.java).putExtra("OBJECT", value as CustomPlaceBetParam)
            )
            else -> ActionDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("OBJECT", value as AData) }
                show(this@BetOneScreenObserver.activity.supportFragmentManager, ActionDialogFragment::class.java.simpleName)
            }
        }
    }
}

/**
 * CyraDexActivity's round list and navigation: 0 the rounds, 1 the bet history opens, other the
 * provider picker opens.
 */
class BetOneDataObserver(@JvmField val activity: CyraDexActivity, @JvmField val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> activity.rvAdapterRelay.value?.setItems(value as List<*>)
            1 -> activity.startActivity(Intent(activity.context(), HistoryActivity::class.java))
            else -> openPicker(activity, value as SpinnerModel)
        }
    }
}

/** CyraDexActivity's date picker (0) and number-set reset (other, to the given length). */
class BetOneEventObserver(@JvmField val activity: CyraDexActivity, @JvmField val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> openPicker(activity, value as SpinnerModel)
            else -> activity.resetNumberSet(value as Int?)
        }
    }
}

private fun openPicker(activity: CyraDexActivity, model: SpinnerModel) =
    activity.startActivity(Intent(activity.context(), SpinnerPickerActivity::class.java).putExtra("OBJECT", model as Parcelable))
