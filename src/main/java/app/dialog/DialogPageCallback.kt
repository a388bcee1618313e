package app.dialog

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPagerScreenBinding
import com.evneren.my4d.R

/**
 * The announcement dialog's pages (ResultHandler2 21 registers it): the label reads "Next" until
 * the last page, which reads "Done".
 */
class DialogPageCallback(val dialog: DismissibleDialog) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding = dialog.binding as TabPagerScreenBinding? ?: return
        val lastPage = (binding.pager.adapter?.itemCount ?: 0) - 1
        binding.skipTextView.setText(if (position >= lastPage) R.string.done else R.string.next)
    }
}
