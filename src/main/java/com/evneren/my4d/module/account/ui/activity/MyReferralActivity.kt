package com.evneren.my4d.module.account.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import app.base.FragmentCreatorAdapter
import app.dispatch.BonusCommissionFragment
import app.dispatch.ReferralFragment
import app.dispatch.ReferralFragment2
import app.tab.ReferralTabProvider
import app.ui.binding.ReferralLayoutBinding
import com.evneren.my4d.R
import com.evneren.my4d.module.account.model.ReferralModel
import com.google.android.material.tabs.TabLayoutMediator

class MyReferralActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ReferralLayoutBinding.inflate(layoutInflater)

        val fragmentCreatorAdapter = FragmentCreatorAdapter(supportFragmentManager, lifecycle)

        // The order of this list sets the page order. The same list goes to ReferralTabProvider,
        // so each tab title matches its page by index.
        val sections = ArrayList<ReferralModel>().apply {
            add(ReferralModel(fragment = ReferralFragment(), title = getString(R.string.my_referral_title)))
            add(ReferralModel(fragment = ReferralFragment2(), title = getString(R.string.agent_referral_title)))
            add(ReferralModel(fragment = BonusCommissionFragment(), title = getString(R.string.commission)))
        }

        sections.forEach {
            // Only sections that have a fragment become pages.
            it.fragment?.let { fragment ->
                fragmentCreatorAdapter.addFragment { fragment }
            }
        }

        binding.tabPager.pager.apply {
            adapter = fragmentCreatorAdapter
        }

        // The adapter is set on the pager above first because TabLayoutMediator.attach() throws if
        // the ViewPager2 has no adapter yet.
        TabLayoutMediator(binding.tabPager.tabLayout, binding.tabPager.pager, ReferralTabProvider(sections)).apply {
            attach()
        }

        // Keeps one page on each side of the current page alive.
        binding.tabPager.pager.offscreenPageLimit = 1

        setupBinding(binding)
        // Emitted after setupUI, once the screen is built.
        initTrigger.onNext(Unit)
    }

    override fun getToolbarTitle(): String = getString(R.string.my_referral_title)

    override fun showBackButton(): Boolean = true

    private companion object {
        private const val START_INDEX = 0
    }
}
