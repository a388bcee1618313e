package app.home

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Makes the home banner pager's page for one banner image (kind 0), each time the pager asks for
 * it; the image link goes under STRING.
 */
class BannerPageCreator(@JvmField val banner: String?, @JvmField val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = BannerPageFragment().apply {
        arguments = Bundle().apply { putString("STRING", banner) }
    }
}
