package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.auth.ObserverDispatcher
import app.base.AnnouncementCallback
import app.base.BaseDialogFragment
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackAdapter
import app.dispatch.ResultHandler2
import app.livedata.Relay
import app.ui.binding.TabPagerScreenBinding
import app.util.ButtonTextHelper
import app.util.ViewUtils
import com.evneren.my4d.R
import com.evneren.my4d.server.response.Announcements
import home.HomeAnnouncementViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home announcements (also named AnnouncementFragment). Opened with the list under LIST it is
 * the dialog: ResultHandler2 21 makes one page per announcement (FactoryFunction 2, this class
 * with the announcement under OBJECT), ObserverDispatcher 2 moves to the index the view model
 * sends, ActionDispatcher 22 dismisses it on the close event. The label pages on; on the last page
 * it records the announcements as shown today (CallbackAdapter 23), which closes the dialog.
 * A page shows its announcement's text, and no pager or label of its own.
 */
class DismissibleDialog : BaseDialogFragment() {
    private val announcementViewModel by viewModel<HomeAnnouncementViewModel>()

    /** The list adapter a layout may show the announcements in (this layout's tabs need none). */
    val listenerRelay: Relay<AnnouncementCallback> = ButtonTextHelper.createRelay()
    /** The adapter that marks the page shown, when a layout has one. */
    val viewModel: Relay<AnnouncementCallback> = ButtonTextHelper.createRelay()
    /** The page shown, as ObserverDispatcher 2 last moved to it. */
    val indexSubject: Relay<Int> = ButtonTextHelper.createRelay()
    /** The pager's DialogPageCallback, unregistered with the view. */
    val pageChangeRelay: Relay<ViewPager2.OnPageChangeCallback> = ButtonTextHelper.createRelay()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TabPagerScreenBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page sits in the dialog's pager (FragmentStateAdapter adds it without a container id),
        // not in a window of its own.
        if (arguments?.containsKey("OBJECT") == true) showsDialog = false
        @Suppress("DEPRECATION")
        arguments?.getParcelableArrayList<Announcements>("LIST")?.let {
            ResultHandler2(announcementViewModel, 23).accept(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabPager = binding!! as TabPagerScreenBinding
        // The layout's toolbar is the how-to screens' bar; a dialog has none.
        ViewUtils.setVisible(view.findViewById(R.id.toolbar), false)
        // A page (one announcement under OBJECT) has no pages or label of its own.
        if (arguments?.containsKey("OBJECT") == true) {
            ViewUtils.setVisible(tabPager.tabs, false)
            ViewUtils.setVisible(tabPager.skipTextView, false)
            // The page shows its announcement's text.
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Announcements>("OBJECT")?.let { tabPager.announcementText.text = it.content }
            ViewUtils.setVisible(tabPager.announcementText, true)
            return
        }
        bindViewModel(announcementViewModel)

        // The label moves to the next page; on the last one it closes the dialog for today.
        observe(ButtonTextHelper.throttleClicks(tabPager.skipTextView, 500L)) {
            val lastPage = (tabPager.pager.adapter?.itemCount ?: 0) - 1
            if (tabPager.pager.currentItem < lastPage) {
                announcementViewModel.announcementIndex.accept(tabPager.pager.currentItem + 1)
            } else {
                CallbackAdapter(announcementViewModel, 23).accept(true)
            }
        }

        // The pages are made from the list onCreate sent, then the index and close events move and
        // dismiss them.
        observe(announcementViewModel.announcements, ResultHandler2(this, 21))
        observe(announcementViewModel.announcementIndex, ObserverDispatcher(2, this, tabPager))
        observe(announcementViewModel.closeEvent, ActionDispatcher(this, 22))
        // The first page's label: DialogPageCallback sets it as the pages change.
        tabPager.skipTextView.setText(if ((tabPager.pager.adapter?.itemCount ?: 0) > 1) R.string.next else R.string.done)
    }

    override fun onDestroyView() {
        val pageListener = pageChangeRelay.value
        if (pageListener != null) {
            (binding as TabPagerScreenBinding?)?.pager?.unregisterOnPageChangeCallback(pageListener)
        }
        super.onDestroyView()
    }
}

/** ObserverDispatcher 2 tells the dialog's adapter which page is shown: the adapter's selected row. */
fun AnnouncementCallback.onIndexChanged(index: Int) = setSelection(index)
