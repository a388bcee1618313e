package com.evneren.my4d.module.bet.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.evneren.my4d.R
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BaseActivity
import app.base.FragmentCreatorAdapter
import app.ui.binding.TabPagerBinding
import app.view.setOnThrottleClickListener
import app.guide.HowToBetThreePage

class HowToBetThreeActivity : BaseActivity() {

    lateinit var binding: TabPagerBinding

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Index 5 is the last page (totalPage 6 minus 1) and is the only one that gets the
            // other label and colour. Keep it in step with totalPage and the click handler.
            binding.skipTextView.text = getResourceProvider().chooseText(
                getString(R.string.skip),
                getString(R.string.next),
                position == 5,
            )
            binding.skipTextView.setTextColor(
                getResourceProvider().getColor(
                    R.color.colorRed,
                    position == 5,
                    R.color.colorBlue,
                ),
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabPagerBinding.inflate(layoutInflater)

        binding.skipTextView.setOnThrottleClickListener(getDisposeBag()) {
            // On the last page the button closes the screen. On any other page it jumps straight
            // to page 5 without scrolling through the pages in between.
            when (binding.pager.currentItem) {
                5 -> {
                    finish()
                }
                else -> {
                    binding.pager.setCurrentItem(5, false)
                }
            }
        }

        binding.pager.adapter = FragmentCreatorAdapter(supportFragmentManager, lifecycle).apply {
            val totalPage = 6
            // Builds pages 0 through 5, one fragment per index, in order.
            for (i in DEFAULT_PAGE until totalPage) {
                this.addFragment(HowToBetThreePage(i))
            }
        }

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        TabLayoutMediator(binding.tabs, binding.pager) { _, _ -> }.attach()

        setupBinding(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback, which reads binding, so it cannot fire after the screen is
        // destroyed.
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
