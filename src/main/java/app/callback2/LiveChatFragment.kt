package app.callback2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.ContactUsListAdapter
import app.base.BaseFragment
import app.handler2.ActionDispatcher
import app.handler2.LiveChatViewModel
import app.ui.binding.RecyclerListBinding
import com.evneren.my4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The live-chat tab of the main screen: the active live-chat contacts from the CMS data; a tap opens
 * the chosen contact's chat link.
 */
class LiveChatFragment : BaseFragment() {

    val viewModel: LiveChatViewModel by viewModel()
    val adapter = ContactUsListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.activity_change_language, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.adapter = adapter
        // The layout's toolbar is the language screen's bar; the main screen's tab has its own.
        view.findViewById<View>(R.id.toolbar).visibility = View.GONE
        return RecyclerListBinding(view as LinearLayout, recyclerView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)

        viewModel.subscribe(adapter.itemEvent, ActionDispatcher(viewModel, 5))
        observe(viewModel.contactUsList) { adapter.replaceData(it as ArrayList<Any?>) }
        observe(viewModel.chatUrlEvent) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }

        // Loads the live-chat contacts (PackageApi.getLiveChat) once the outputs are observed.
        CallbackDispatcher(viewModel, 5).accept(Unit)
    }
}
