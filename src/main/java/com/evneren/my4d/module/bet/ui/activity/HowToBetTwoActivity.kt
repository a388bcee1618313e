/*
 * Shows a nine-page swipeable guide of HowToBetTwoPage fragments with a tab indicator and one
 * skip/next label. Each page change runs pageChangeCallback, which compares the position with the
 * last index, 8, to pick the label's text and color. Tapping the label jumps to page 8, or closes
 * the screen when already there. The callback is registered once the adapter is set and removed in
 * onDestroy.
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
import app.guide.HowToBetTwoPage

class HowToBetTwoActivity : BaseActivity() {

    lateinit var binding: TabPagerScreenBinding

    /**
     * Stored in a field so onDestroy can unregister this exact instance. It uses binding, so it
     * depends on onCreate having assigned it.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Position 8 is the last of the nine pages, so only the final page gets the other text
            // and color.
            binding.skipTextView.text = getResourceProvider().chooseText(
                getString(R.string.skip),
                getString(R.string.next),
                position == 8,
            )
            binding.skipTextView.setTextColor(
                getResourceProvider().getColor(
                    R.color.colorRed,
                    position == 8,
                    R.color.colorBlue,
                ),
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabPagerScreenBinding.inflate(layoutInflater)

        binding.skipTextView.setOnThrottleClickListener(getDisposeBag()) {
            // From pages 0–7 a tap jumps to page 8 without a smooth scroll, and a second tap there
            // finishes the activity.
            when (binding.pager.currentItem) {
                8 -> {
                    finish()
                }
                else -> {
                    binding.pager.setCurrentItem(8, false)
                }
            }
        }

        binding.pager.adapter = FragmentCreatorAdapter(supportFragmentManager, lifecycle).apply {
            val totalPage = 9
            // 0 until 9 creates pages 0..8. The literal 8 used in the callback and the click
            // handler must follow any change to totalPage.
            for (i in DEFAULT_PAGE until totalPage) {
                this.addFragment(HowToBetTwoPage(i))
            }
        }

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // The tab and position are ignored, so each page gets an unlabeled tab.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, _ ->
        }.attach()

        setupBinding(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.how_to_bet)
    }
}
