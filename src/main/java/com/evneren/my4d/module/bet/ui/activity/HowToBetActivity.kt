/*
 * Pages seven HowToBetPage fragments in a ViewPager2 with a matching tab strip, and restyles the
 * skip label on every page change. The page callback is registered in onCreate, after the binding
 * is assigned, and removed in onDestroy.
 */
package com.evneren.my4d.module.bet.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.evneren.my4d.R
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BaseActivity
import app.base.FragmentCreatorAdapter
import app.ui.binding.TabPagerScreenBinding
import app.view.setOnThrottleClickListener
import app.guide.HowToBetPage

/**
 * The CyraDex how-to pages (seven, as in the older module.home copy), paged like
 * HowToBetTwoActivity: skip jumps to the last page, whose label closes the screen
 * (ActionResponseHandler kind 5 also finishes it).
 */
class HowToBetActivity : BaseActivity() {

    lateinit var binding: TabPagerScreenBinding

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Label and colour hang on the same position == LAST_PAGE test. Pages 0 to 5 share one
            // text and colour, and page 6 gets the other pair.
            binding.skipTextView.text = getResourceProvider().chooseText(
                getString(R.string.skip),
                getString(R.string.next),
                position == LAST_PAGE,
            )
            binding.skipTextView.setTextColor(
                getResourceProvider().getColor(
                    R.color.colorRed,
                    position == LAST_PAGE,
                    R.color.colorBlue,
                ),
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before the listener, adapter and callback below, which all read this lateinit
        // property.
        binding = TabPagerScreenBinding.inflate(layoutInflater)

        binding.skipTextView.setOnThrottleClickListener(getDisposeBag()) {
            // From page 3, for example, a tap jumps to page 6 without smooth scrolling. Only a tap
            // while page 6 is showing finishes the screen.
            when (binding.pager.currentItem) {
                LAST_PAGE -> finish()
                else -> binding.pager.setCurrentItem(LAST_PAGE, false)
            }
        }

        binding.pager.adapter = FragmentCreatorAdapter(supportFragmentManager, lifecycle).apply {
            // The range is inclusive: 0..6 adds seven pages, and page i is built as
            // HowToBetPage(i).
            for (i in DEFAULT_PAGE..LAST_PAGE) {
                this.addFragment(HowToBetPage(i))
            }
        }

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // The tab setup lambda is empty, so the tabs carry no text. The mediator only keeps one
        // tab per page in step with the pager.
        TabLayoutMediator(binding.tabs, binding.pager) { _, _ ->
        }.attach()

        setupBinding(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    companion object {
        const val DEFAULT_PAGE = 0
        const val LAST_PAGE = 6
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.how_to_bet)
    }
}
