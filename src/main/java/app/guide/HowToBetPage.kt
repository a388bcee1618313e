package app.guide

import androidx.fragment.app.Fragment
import com.evneren.my4d.R

/**
 * Page [index] (0-based) of the how-to-bet guide (CyraDex), made when the pager first shows it.
 */
class HowToBetPage(private val index: Int) : () -> Fragment {
    override fun invoke(): Fragment = GuidePageFragment.newInstance(R.string.how_to_bet, index)
}
