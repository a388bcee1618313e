package app.tabs

import app.ui.binding.TabPagerBinding
import com.evneren.my4d.module.main.ui.activity.BlogActivity
import com.evneren.my4d.server.response.Category
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the blog's tabs (app.dispatch.DispatchCallback 25): each tab shows the category at its
 * position, by its name, or by its key when the server gives none.
 */
class BlogTabConfigurator(
    activity: BlogActivity,
    tabPager: TabPagerBinding,
    private val categories: List<Category?>,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val category = categories[position]
        tab.text = category?.name ?: category?.key
    }
}
