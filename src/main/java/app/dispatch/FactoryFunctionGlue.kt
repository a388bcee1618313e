// Library glue moved aside from FactoryFunction.kt (kinds 1, 3, 4, 6 and else of invoke): copies of Koin's
// service/activity scope factories and an AppsFlyer internal, which the real libraries supply.
// Left out of the build (pom.xml).
package app.dispatch

import android.app.Service

import com.appsflyer.internal.AFd1oSDK

import org.koin.android.scope.ServiceExtKt
import org.koin.androidx.scope.ComponentActivityExtKt
import org.koin.core.scope.Scope

class FactoryFunctionGlue(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        1 -> ServiceExtKt.a(target as Service)

        3 -> AFd1oSDK.a(target as AFd1oSDK)
        4 -> {
            val owner = target as k3.j_2
            owner.a.a(owner.i)
        }

        6 -> ComponentActivityExtKt.b(target as d.i_2)
        else -> Scope.a(target as Scope)
    }
}
