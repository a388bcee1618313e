/*
 * Sheet fragment that lists random images and connects its views to HotRandomViewModel.
 * onViewCreated attaches the adapter, binds the view model, hands it the host context and
 * subscribes: dismissEvent runs dispatchAction, startEvent runs showBottomSheet, and three
 * throttled clicks call view-model handlers. Observers route banner text, messages, navigation,
 * links and hot-number results to the views or to helper objects, and onStart emits startEvent on
 * every start.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.RandomImageAdapter
import app.base.BaseBottomSheetFragment
import app.dispatch.CallbackAdapter
import app.dispatch.ResultHandler
import app.dispatch.ResultConsumer
import app.livedata.EventLiveData
import com.evneren.my4d.base.BaseWebViewModel
import app.ui.binding.RandomImageDialogBinding
import util.asRelay
import util.throttleClicks
import home.HotRandomViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RandomImageDialogFragment : BaseBottomSheetFragment() {

    val viewModel by viewModel<HotRandomViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RandomImageDialogBinding {
        return RandomImageDialogBinding.inflate(inflater, container, false)
    }

    val adapter = RandomImageAdapter().asRelay()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        // The cast holds because createBinding inflates a RandomImageDialogBinding.
        val binding = this.binding as RandomImageDialogBinding

        binding.recyclerView.adapter = adapter.value

        bindViewModel(viewModel)
        // requireContext throws when the fragment is detached; here it is attached, since its view
        // was just created.
        viewModel.hostContext.emit(hostContext())
        viewModel.subscribe(dismissEvent) { viewModel.dispatchAction() }
        viewModel.subscribe(startEvent) { viewModel.showBottomSheet() }

        viewModel.subscribe(binding.randomImageView.throttleClicks(500L)) { viewModel.onRandomImageClicked() }
        viewModel.subscribe(binding.dreamLibraryButton.throttleClicks(500L)) { viewModel.openDreamLibrary() }
        viewModel.subscribe(binding.blogButton.throttleClicks(500L)) { viewModel.openBlog() }

        // The banner observer keeps the binding that was current when it was registered.
        val dialogBinding = binding
        observe(viewModel.bannerState) { dialogBinding.titleTextView.text = it }
        observe(viewModel.messageState) { showMessage(it) }
        observe(viewModel.navigationState) { navigate(it) }
        observe(viewModel.linkState) { handleLink(it) }
        observe(viewModel.hotNumbers, ResultConsumer(this, 22))

        // Emitted only after the dismissEvent subscription above exists, so this emission reaches
        // dispatchAction once the view is set up.
        dismissEvent.emit(Unit)
    }

    /** Fired each time the sheet starts; the view model then shows its content. */
    val startEvent = EventLiveData<Unit>()

    override fun onStart() {
        super.onStart()
        startEvent.emit(Unit)
    }

    /**
     * hostContext and getDialogContext both return the fragment's context, while getAppContext
     * returns its application context.
     */
    fun hostContext(): Context = requireContext()

    fun getAppContext(): Context = requireContext().applicationContext

    fun getDialogContext(): Context = requireContext()

    /** A web page of the sheet (the dream library) opens in the web view screen. */
    fun navigate(model: BaseWebViewModel) = ResultHandler(this, 24).accept(model)

    /** The blog link opens the blog. */
    fun handleLink(@Suppress("UNUSED_PARAMETER") unit: Unit) = CallbackAdapter(this, 21).accept(Unit)
}
