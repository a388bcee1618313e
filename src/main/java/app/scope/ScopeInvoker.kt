package app.scope

import android.content.ComponentCallbacks
import app.di.ScopeHolder
import org.koin.android.scope.ComponentCallbacksExtKt
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.KoinScopeComponentKt

/**
 * Function whose [invoke] body is chosen by [kind]:
 *   0 -> passes the target, a ComponentCallbacks, to ComponentCallbacksExtKt
 *   1 -> lets the target holder's factory create a value for its key
 *   else -> passes the target, a KoinScopeComponent, to KoinScopeComponentKt
 */
class ScopeInvoker(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Each branch casts target without a check, so a target whose type does not match its kind
     * throws ClassCastException when invoked, not when constructed.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ComponentCallbacksExtKt.a(target as ComponentCallbacks)
        1 -> {
            val holder = target as ScopeHolder
            holder.factory.create(holder.key)
        }
        else -> KoinScopeComponentKt.a(target as KoinScopeComponent)
    }
}
