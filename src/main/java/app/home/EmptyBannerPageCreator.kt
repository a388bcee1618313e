package app.home

import androidx.fragment.app.Fragment

/** Makes the home banner pager's one page when there are no banners: a page without an image. */
class EmptyBannerPageCreator : () -> Fragment {
    override fun invoke(): Fragment = BannerPageFragment()
}
