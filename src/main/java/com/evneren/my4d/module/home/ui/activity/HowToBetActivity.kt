/*
 * Shows seven how-to-bet pages in a ViewPager2 with a tab indicator linked to the pager. Each page
 * is a HowToBetFragment that gets its position through the "INT" argument. A skip label closes the
 * screen when tapped, and pageChangeListener switches its text and color for the last page. The
 * same listener object is passed to the pager in onCreate and again in onDestroy.
 */
package com.evneren.my4d.module.home.ui.activity

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import base.BaseActivity
import base.FragmentListAdapter

import com.evneren.my4d.R
import com.google.android.material.tabs.TabLayoutMediator

import extension.getColorCompat
import extension.onClick

import fragment.HowToBetFragment

import kotlinx.android.synthetic.main.activity_how_to_play.*

class HowToBetActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_how_to_play
    override fun getToolbarTitle(): String = getString(R.string.how_to_bet)
    override fun showBackButton() = true

    companion object {
        const val INITIAL_INDEX = 0
    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Only index 6 (the last page) shows "done" in the accent colour. Every other page shows
        // "skip" in the hint colour.
        override fun c(index: Int) {
            if (index == 6) {
                skipTextView.text = getString(R.string.done)
                skipTextView.setTextColor(getColorCompat(this@HowToBetActivity, R.color.color_accent))
            } else {
                skipTextView.text = getString(R.string.skip)
                skipTextView.setTextColor(getColorCompat(this@HowToBetActivity, R.color.color_hint_text))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adapter = FragmentListAdapter(this)

        // The range 0..6 is inclusive, so seven fragments get INT values 0 to 6. The 6 checked in
        // pageChangeListener has to change along with this range.
        for (i in 0..6) {
            val fragment = HowToBetFragment()
            fragment.arguments = Bundle().apply {
                putInt("INT", i)
            }
            adapter.addFragment(fragment)
        }

        viewPager2.apply {
            setAdapter(adapter)
            a(pageChangeListener)
        }

        // The empty tab configuration lambda leaves the tabs without text or icons, so the
        // indicator only marks the position.
        TabLayoutMediator(pagerIndicator, viewPager2) { _, _ -> }.a()

        skipTextView.onClick(null) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager2?.e(pageChangeListener)
    }


}
