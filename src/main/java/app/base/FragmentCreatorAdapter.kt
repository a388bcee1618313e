/*
 * Feeds ViewPager2 from a list of creator lambdas. The page count is the list size, and a page's
 * fragment is built only when the adapter asks for that position.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Simple [androidx.viewpager2.adapter.FragmentStateAdapter] implementation that accepts
 * factory functions returning fragments.
 */
class FragmentCreatorAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Position in this list is the page position. Appending adds the page at the end.
     */
    val creators: ArrayList<() -> Fragment> = ArrayList()

    override fun getItemCount(): Int = creators.size

    fun addFragment(creator: () -> Fragment) {
        creators.add(creator)
    }

    /**
     * The cast runs when the page is created, not when it is added. A creator that returns a
     * non-Fragment therefore throws ClassCastException at that later point.
     */
    fun addPage(creator: () -> Any?) = addFragment { creator() as Fragment }

    /**
     * Calls the creator each time a fragment is needed for the position.
     */
    override fun createFragment(position: Int): Fragment = creators[position]()
}
