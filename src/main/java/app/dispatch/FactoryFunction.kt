package app.dispatch

import android.app.Service
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.announcement.AnnouncementFragment
import app.base.BaseFragment
import app.packages.PackageFragment
import com.appsflyer.internal.AFd1oSDK
import com.evneren.my4d.server.response.Announcements
import com.evneren.my4d.server.response.Package
import org.koin.android.scope.ServiceExtKt
import org.koin.androidx.scope.ComponentActivityExtKt
import org.koin.core.scope.Scope

/**
 * Produces a value chosen by [kind] from [target].
 */
class FactoryFunction(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    /**
     * The type of target must match the cast in the chosen branch, or a ClassCastException is
     * thrown. Any kind outside 0–6 treats target as a Scope.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val pkg = target as Package
            val fragment: Fragment = PackageFragment()
            val bundle = Bundle()
            bundle.putParcelable("OBJECT", pkg)
            // Only kind 0 sets BOOLEAN. Kind 2 passes just OBJECT.
            bundle.putBoolean("BOOLEAN", true)
            fragment.arguments = bundle
            fragment
        }
        1 -> ServiceExtKt.a(target as Service)
        2 -> {
            val announcements = target as Announcements
            val fragment: Fragment = AnnouncementFragment()
            val bundle = Bundle()
            bundle.putParcelable("OBJECT", announcements)
            fragment.arguments = bundle
            fragment
        }
        3 -> AFd1oSDK.a(target as AFd1oSDK)
        4 -> {
            val owner = target as k3.j_2
            owner.a.a(owner.i)
        }
        5 -> {
            (target as BaseFragment).retryEvent.accept(Unit)
            // Kind 5 only emits a retry and returns Unit.
            Unit
        }
        6 -> ComponentActivityExtKt.b(target as d.i_2)
        else -> Scope.a(target as Scope)
    }
}
