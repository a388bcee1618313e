package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.ui.binding.ThumbnailBinding

/** One page of the home banner pager: the banner image whose link is under STRING (none: empty). */
class BannerPageFragment : BaseFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ThumbnailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("STRING")?.let { (binding!! as ThumbnailBinding).image.setImageURI(it) }
    }
}
