/*
 * Shows one of four status screens, chosen by an integer mode. onCreate reads the mode from the
 * arguments, and onViewCreated uses it to pick which of three panels matches, the body text and
 * the image. So the arguments must be set before the fragment is created for the mode to take
 * effect.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.dispatch.CommonHelper
import app.ui.binding.ImageScrollBinding
import com.evneren.my4d.R

class StatusFragment : BaseFragment() {

    /**
     * Stays null when there are no arguments; with arguments but no "INT" key, getInt gives 0, so
     * the mode 0 screen shows.
     */
    var mode : Int? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ImageScrollBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mode = it.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast relies on createBinding returning an ImageScrollBinding.
        val binding = binding!! as ImageScrollBinding


        val backgroundImage = binding.photo
        val titlePage = binding.bodyText

        // Each panel matches one mode: the first panel mode 0, the third mode 1, the second mode
        // 2; mode 3 or null matches none.
        val pP = binding.firstPanel
        CommonHelper.setVisibleIf(mode == 0, false, pP)

        val pC = binding.thirdPanel
        CommonHelper.setVisibleIf(mode == 1, false, pC)

        val pA = binding.secondPanel
        CommonHelper.setVisibleIf(mode == 2, false, pA)


        // A mode outside 0 to 3, or null, leaves the text and image untouched here.
        when(mode){
            0 -> {
                // The literal "1" fills the format argument of the promotion start text.
                titlePage.text = getString(R.string.start_promotion_description, "1")
                backgroundImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        resourceProvider.context,
                        R.drawable.coming_soon_50
                    )
                )
            }
            1 -> {
                titlePage.text = getString(R.string.promotion_cancel_description)
                backgroundImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        resourceProvider.context,
                        R.drawable.coming_soon_51
                    )
                )
            }
            2 -> {
                titlePage.text = getString(R.string.promotion_accepted_description)
                backgroundImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        resourceProvider.context,
                        R.drawable.coming_soon_67
                    )
                )
            }
            // Mode 3 reuses the mode 2 image and differs only in its text.
            3 -> {
                titlePage.text = getString(R.string.promotion_played_description)
                backgroundImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        resourceProvider.context,
                        R.drawable.coming_soon_67
                    )
                )

            }

        }

    }
}
