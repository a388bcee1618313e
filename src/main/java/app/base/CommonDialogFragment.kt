/*
 * Shows a bottom sheet whose title, message, icon and two buttons come from a CommonDialogModel
 * passed in the fragment arguments under the "OBJECT" key. onCreate unpacks that model into
 * modelData, and onViewCreated later reads modelData.value to fill the views. Arguments must
 * therefore be set before the fragment is created. Any text view whose value is null or empty is
 * hidden. A button click first notifies the optional listener and then dismisses the sheet.
 */
package app.base

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.livedata.Relay
import androidx.core.content.ContextCompat as ResourceCompat
import app.ui.binding.CommonDialogBinding
import app.util.DialogCallback
import app.util.ViewUtils
import app.util.bind
import app.util.createRelay
import com.evneren.my4d.base.CommonDialogModel
import kotlin.reflect.KClass

class CommonDialogFragment : BaseBottomSheetFragment() {

    /**
     * Holds the model unpacked from the arguments and stays empty when no model was passed.
     */
    val modelData: Relay<CommonDialogModel> = createRelay()
    /**
     * Plain field set by the caller. When it is null, clicks still dismiss the sheet.
     */
    var listener: DialogCallback? = null


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return CommonDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            // Picks the bundle getter that matches the model type
            val type: KClass<*> = CommonDialogModel::class
            val value: Any? = when (type) {
                String::class -> bundle.getString("OBJECT")
                Int::class -> bundle.getInt("OBJECT", 0)
                Double::class -> bundle.getDouble("OBJECT", 0.0)
                Boolean::class -> bundle.getBoolean("OBJECT", false)
                else -> if (Parcelable::class.java.isAssignableFrom(CommonDialogModel::class.java)) {
                    // API 33 and later use the typed getter. Older versions use the untyped getter
                    // and a safe cast, so a parcel of another type gives null instead of throwing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable("OBJECT", CommonDialogModel::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>("OBJECT") as? CommonDialogModel
                    }
                } else {
                    null
                }
            }
            (value as? CommonDialogModel)?.let(modelData::accept)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as CommonDialogBinding).run {
            val icon = this.icon

            val negativeButton = this.negativeButton
            val positiveButton = this.positiveButton
            val message = this.message
            val title = this.title


            // modelData.value is read once here. With no model, every text is null and every text
            // view is hidden.
            title.text = modelData.value?.title
            title.visibility = ViewUtils.toVisibility(!modelData.value?.title.isNullOrEmpty(), false)
            message.text = modelData.value?.message
            message.visibility = ViewUtils.toVisibility(!modelData.value?.message.isNullOrEmpty(), false)
            positiveButton.text = modelData.value?.positiveText
            negativeButton.text = modelData.value?.negativeText
            positiveButton.visibility = ViewUtils.toVisibility(!modelData.value?.positiveText.isNullOrEmpty(), false)
            negativeButton.visibility = ViewUtils.toVisibility(!modelData.value?.negativeText.isNullOrEmpty(), false)

            // The icon is set and made visible only when the model carries one. Otherwise the icon
            // view keeps its layout visibility.
            modelData.value?.icon?.let {
                icon.setImageDrawable(
                    ResourceCompat.getDrawable(
                        resourceProvider.context, it
                    )
                )
                icon.visibility = View.VISIBLE
            }

            // The listener is called before dismiss(), so the callback runs while the sheet is
            // still attached.
            positiveButton.bind(screenName) {
                listener?.onPositiveClick()
                dismiss()
            }
            negativeButton.bind(screenName) {
                listener?.onNegativeClick()
                dismiss()
            }
        }
    }


}
