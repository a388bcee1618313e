package app.auth2

import app.base.ServiceFactory
import app.util.JsonParser
import com.evneren.my4d.server.response.RootResponse
import org.koin.core.module.Module

/**
 * The ord value picks the behaviour: 0 accepts a response and returns Unit, 1 registers a
 * definition in a module, and any other value formats a map entry.
 */
class KoinModuleInit(val ord: Int) : Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        when (ord) {
            0 -> {
                o as RootResponse
                return Unit
            }
            1 -> {
                // Registers the JsonParser as a singleton in the root scope of the module (Koin's own
                // single; the copy of its internals is in app/auth/LibraryGlue.kt)
                val module = o as Module
                module.single { ServiceFactory(1)(this, it) as JsonParser }
                return Unit
            }
            else -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key
                // Produces key=value text, with the key first passed through C with "$".
                return (key as String).removePrefix("\$") + "=" + entry.value
            }
        }
    }
}
