package app.blog

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPagerBinding
import com.evneren.my4d.module.main.ui.activity.BlogActivity
import com.evneren.my4d.server.response.Category

/**
 * The blog pager's page callback (app.dispatch.DispatchCallback 25 registers it): a page shown by
 * code (ResultConsumer 24 picks a category's page) selects the tab of its category.
 */
class BlogPageChangeCallback(
    activity: BlogActivity,
    private val categories: List<Category?>,
    private val tabPager: TabPagerBinding,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (position !in categories.indices) return
        val tab = tabPager.tabLayout.getTabAt(position)
        if (tab != null && !tab.isSelected) tab.select()
    }
}
