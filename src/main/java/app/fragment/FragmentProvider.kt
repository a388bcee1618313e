package app.fragment

import androidx.fragment.app.Fragment
import app.callback2.ArticleHostFragment
import com.evneren.my4d.server.response.Category

/**
 * Makes a pager page chosen by [kind] from [target]: kind 1 is a blog category's page
 * (app.dispatch.DispatchCallback 25), its articles in an ArticleHostFragment, which loads them by
 * the category's key (an empty key lists every article).
 */
class FragmentProvider(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : () -> Fragment {

    override fun invoke(): Fragment = when (kind) {
        1 -> ArticleHostFragment.newInstance((target as Category?)?.key)
        else -> throw IllegalArgumentException("No page of kind $kind")
    }
}
