package app.ui.binding

import androidx.viewpager2.widget.ViewPager2

/** The history screen's binding (ActivityHistoryBinding) under the names its dispatchers use. */
typealias HistoryBinding = ActivityHistoryBinding

val ActivityHistoryBinding.content: TabPagerBinding get() = headerSection
val TabPagerBinding.viewPager: ViewPager2 get() = pager
