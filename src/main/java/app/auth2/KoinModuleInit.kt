package app.auth2

import app.di.DefinitionFactory
import app.di.DefinitionRegistrar
import app.network.NetworkService
import com.evneren.my4d.server.response.RootResponse
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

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
                // Registers NetworkService as a singleton in the root scope of the module
                val module = o as Module
                val definition = DefinitionFactory(2)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val kind = Kind.Singleton
                val factory = DefinitionRegistrar.createSingleFactory(
                    BeanDefinition(rootScopeQualifier, NetworkService::class, null, definition, kind, emptyList()),
                    module,
                )
                // Only modules flagged for creation at start queue the instance for eager
                // creation; otherwise Koin builds it on first request.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)
                return Unit
            }
            else -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key
                // Produces key=value text, with the key first passed through C with "$".
                return (key as String).C("\$") + "=" + entry.value
            }
        }
    }
}
