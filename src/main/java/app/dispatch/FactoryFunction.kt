/*
 * Lazily produces one of two fragments or fires a retry, chosen by kind. Kinds 0 and 2 wrap the
 * target in a new PackageFragment or AnnouncementFragment under the "OBJECT" argument.
 */
package app.dispatch

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.announcement.AnnouncementFragment
import app.base.BaseFragment
import app.packages.PackageFragment
import com.evneren.my4d.server.response.Announcements
import com.evneren.my4d.server.response.Package

/**
 * Produces a value chosen by [kind] from [target].
 */
class FactoryFunction(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // A target of the wrong type throws ClassCastException here.
            val pkg = target as Package
            val fragment: Fragment = PackageFragment()
            val bundle = Bundle()
            bundle.putParcelable("OBJECT", pkg)
            bundle.putBoolean("BOOLEAN", true)
            fragment.arguments = bundle
            fragment
        }
        2 -> {
            val announcements = target as Announcements
            val fragment: Fragment = AnnouncementFragment()
            val bundle = Bundle()
            bundle.putParcelable("OBJECT", announcements)
            fragment.arguments = bundle
            fragment
        }
        // Pushes Unit into the target's retryEvent and returns Unit instead of a fragment; unknown
        // kinds return null.
        5 -> {
            (target as BaseFragment).retryEvent.accept(Unit)
            Unit
        }
        else -> null
    }
}
