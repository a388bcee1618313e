package app.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseDialogFragment
import app.base.FragmentCreatorAdapter
import app.dispatch.CallbackAdapter
import app.dispatch.FactoryFunction
import app.ui.binding.TabPagerScreenBinding
import app.util.ButtonTextHelper
import app.util.ViewUtils
import com.evneren.my4d.R
import com.evneren.my4d.server.response.Announcements
import com.google.android.material.tabs.TabLayoutMediator
import home.HomeAnnouncementViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home announcements. Opened with the list under LIST it is the dialog: one page per
 * announcement (FactoryFunction kind 2, an AnnouncementFragment with the announcement under
 * OBJECT), paged only by its label; the last page's label records the announcements as shown
 * today (CallbackAdapter kind 23) and closes it. A page shows no pager or label of its own.
 */
class AnnouncementFragment : BaseDialogFragment() {
    private val viewModel by viewModel<HomeAnnouncementViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TabPagerScreenBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        arguments?.getParcelableArrayList<Announcements>("LIST")?.let { viewModel.announcements.accept(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)

        val announcements = viewModel.announcements.value.orEmpty()
        val lastPage = announcements.size - 1
        (binding!! as TabPagerScreenBinding).apply {
            // A page (one announcement under OBJECT) has no pages or label of its own.
            if (arguments?.containsKey("OBJECT") == true) {
                ViewUtils.setVisible(tabs, false)
                ViewUtils.setVisible(skipTextView, false)
                return
            }
            pager.adapter = FragmentCreatorAdapter(childFragmentManager, lifecycle).apply {
                announcements.forEach { addPage(FactoryFunction(it, 2)) }
            }
            pager.isUserInputEnabled = false
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    skipTextView.setText(if (position >= lastPage) R.string.done else R.string.next)
                }
            })
            TabLayoutMediator(tabs, pager) { _, _ -> }.attach()
            skipTextView.setText(if (lastPage <= 0) R.string.done else R.string.next)

            observe(ButtonTextHelper.throttleClicks(skipTextView, 500L)) {
                if (pager.currentItem < lastPage) {
                    pager.setCurrentItem(pager.currentItem + 1, false)
                } else {
                    CallbackAdapter(viewModel, 23).accept(true)
                }
            }
        }
        observe(viewModel.closeEvent) { dismiss() }
    }
}
