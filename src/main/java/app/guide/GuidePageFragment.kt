package app.guide

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * One step of a how-to guide (how to bet two or three, how to earn): the guide's title and the
 * step's number, from its arguments "TITLE_ID" (the title's string resource) and "INT" (the 0-based step).
 */
class GuidePageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            val step = requireArguments().getInt("INT") + 1
            text = "${getString(requireArguments().getInt("TITLE_ID"))}\n$step"
        }

    companion object {
        @JvmStatic
        fun newInstance(@StringRes titleId: Int, index: Int): GuidePageFragment = GuidePageFragment().apply {
            arguments = Bundle().apply {
                putInt("TITLE_ID", titleId)
                putInt("INT", index)
            }
        }
    }
}
