package app.tab

import com.evneren.my4d.module.account.model.ReferralModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the referral screen's tabs: each tab shows the title of the section at its position.
 */
class ReferralTabProvider(private val sections: List<ReferralModel>) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = sections[position].title
    }
}
