/*
 * Shows a bottom sheet listing partnerships. The list arrives in the arguments under "LIST", is
 * pushed into a relay in onCreate, and flows into HomePartnershipViewModel once the view is
 * created. View model streams for the list, a partnership URL and a close event are observed back
 * by consumers bound to this fragment, while adapter selections and the close icon are the user
 * inputs.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.PartnerAdapter
import app.base.BaseBottomSheetFragment
import app.dispatch.ActionDispatcher
import app.dispatch.ArgumentExtras
import app.dispatch.AuthCallbacks
import app.dispatch.DispatchCallback
import app.dispatch.ResultConsumer
import app.ui.binding.PartnershipBinding
import app.widget.ListItemDecoration
import app.util.ButtonTextHelper
import app.util.ViewUtils
import com.evneren.my4d.server.response.Partnership
import home.HomePartnershipViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import kotlin.reflect.KClass

class PartnershipFragment : BaseBottomSheetFragment() {
    private val viewModel by viewModel<HomePartnershipViewModel>()
    /**
     * Starts empty and only gets a value if the arguments carry a list; the view model is
     * subscribed to it.
     */
    private val partnerships = ButtonTextHelper.emptyBehavior<ArrayList<Partnership>>()
    val partnerAdapter = ButtonTextHelper.behaviorOf(PartnerAdapter())

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        PartnershipBinding.inflate(inflater, container, false).apply {
            // Decoration and adapter are attached at inflation, so the list is ready before
            // onViewCreated wires it.
            partnershipList.addItemDecoration(ListItemDecoration())
            partnershipList.adapter = partnerAdapter.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            var list: ArrayList<Partnership>? = null
            val type: KClass<*> = Partnership::class
            // Partnership is none of String, Int or CharSequence, so the list is read as
            // parcelables: on API 33 and up through ArgumentExtras, on older releases through
            // getParcelableArrayList.
            if (type != String::class && type != Int::class && type != CharSequence::class) {
                if (Parcelable::class.java.isAssignableFrom(Partnership::class.java)) {
                    list = if (Build.VERSION.SDK_INT >= 33) {
                        ArgumentExtras.getPartnershipList(this) as ArrayList<Partnership>?
                    } else {
                        getParcelableArrayList("LIST")
                    }
                }
            } else {
                list = get("LIST") as? ArrayList<Partnership>
            }
            // A missing list, or a non-parcelable Partnership, leaves the relay empty, so the view
            // model receives nothing.
            list?.let { partnerships.accept(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        ViewUtils.adjustLayout(this, 70)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)

        with(viewModel) {
            (binding!! as PartnershipBinding).apply {
                AuthCallbacks(this@PartnershipFragment, this@apply, 10)
                lifecycleEvent.onNext(lifecycleOwner())
                // Inside with(viewModel), an unqualified name resolves to a view model member
                // first, so the fragment's relay is named explicitly.
                subscribe(this@PartnershipFragment.partnerships, DispatchCallback(this@with, 24))
                subscribe(partnerAdapter.value!!.partnershipSelect, ResultConsumer(this@with, 23))
                subscribe(ButtonTextHelper.throttleClicks(closeImageView, 500L), ActionDispatcher(this@with, 24))
            }

            // Unqualified, this picks the view model's partnerships if it declares one, ahead of
            // the fragment's field.
            observe(partnerships, DispatchCallback(this@PartnershipFragment, 22))

            (binding!! as PartnershipBinding).apply {
                observe(partnershipUrl, ResultConsumer(this@PartnershipFragment, 21))
                observe(closeEvent, ActionDispatcher(this@PartnershipFragment, 23))
            }
        }
    }
}
