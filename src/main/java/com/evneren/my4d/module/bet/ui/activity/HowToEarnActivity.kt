/*
 * Shows a four-page swipeable guide of HowToEarnPage fragments with a tab indicator and one label
 * that both styles itself and navigates. pageChangeCallback checks whether the selected position
 * is 3, the last index, and sets the label's string and color. A tap on the label moves to page 3,
 * or finishes the activity when page 3 is already showing. The callback is registered in onCreate
 * after the adapter and unregistered in onDestroy using the same stored instance.
 */
package com.evneren.my4d.module.bet.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.evneren.my4d.R
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BaseActivity
import app.base.FragmentCreatorAdapter
import app.view.setOnThrottleClickListener
import app.ui.binding.SecondaryTabPagerBinding
import app.guide.HowToEarnPage

class HowToEarnActivity : BaseActivity() {

    lateinit var binding: SecondaryTabPagerBinding

    /**
     * Kept as a field so onDestroy can remove it. It touches binding, so it depends on onCreate
     * having inflated it first.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

            binding.skipTextView.apply {
                // On page 3 the label shows R.string.skip, and on pages 0–2 it shows
                // R.string.next.
                text = when (position) {
                    3 -> getString(R.string.skip)
                    else -> getString(R.string.next)
                }

                setTextColor(
                    when (position) {
                        // Colors are looked up with ContextCompat.getColor on the resource
                        // provider's context: red on page 3, blue elsewhere.
                        3 -> ContextCompat.getColor(getResourceProvider().context, R.color.colorRed)
                        else -> ContextCompat.getColor(getResourceProvider().context, R.color.colorBlue)
                    },
                )
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SecondaryTabPagerBinding.inflate(layoutInflater)

        binding.pager.adapter = FragmentCreatorAdapter(
            supportFragmentManager,
            lifecycle,
        ).apply {
            val totalPage = 4
            // DEFAULT_PAGE 0 until 4 adds pages 0..3. The hard-coded 3 in the callback and the
            // click handler depends on this count.
            for (i in DEFAULT_PAGE until totalPage) {
                addFragment(HowToEarnPage(i))
            }
        }

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        TabLayoutMediator(binding.tabs, binding.pager) { _, _ -> }.attach()

        binding.skipTextView.setOnThrottleClickListener(getDisposeBag()) {
            // From pages 0–2 the first tap jumps to page 3 without animation, and a tap on page 3
            // closes the screen.
            when (binding.pager.currentItem) {
                3 -> {
                    finish()
                }

                else -> {
                    binding.pager.setCurrentItem(3, false)
                }
            }
        }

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
        return getString(R.string.how_to_earn)
    }
}
