// Library glue, out of the build (excluded in pom.xml's still-out and never-in patternsets): library internals that
// the first commit copied, under obfuscated names, into sign-in classes. Where they stood, the classes now use the
// library's own API (Koin's Module.single) or drop the role (the Firebase continuations are the libraries' own work).
// The lines are kept here as they were.

// From app/auth2/KoinModuleInit.kt, invoke, ord 1 (Koin's single{} internals):
/*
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
*/

// From app/auth/MultiCallback.kt, then (Firebase Remote Config ConfigCacheClient.put continuation):
/*
    /**
     * The cache's cachedTask is replaced under its lock with an already completed task, and a
     * second completed task with the same value is returned. Readers that synchronize on the same
     * cache see either the old task or the new one.
     */
    override fun then(result: Void?): Task<com.google.firebase.remoteconfig.internal.b_2> {
        val res = extra as com.google.firebase.remoteconfig.internal.b_2
        val firstImpl = owner as ConfigCache
        synchronized(firstImpl) {
            firstImpl.cachedTask = Tasks.forResult(res)
        }
        return Tasks.forResult(res)
    }
*/

// From app/auth/ObserverDispatcher.kt, then (Firebase Messaging RequestDeduplicator continuation):
/*
    /**
     * Removes the token from the object's b under a lock on that object, then returns the task
     * itself unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val deduplicator = first as x_2
        val token = second as String
        synchronized(deduplicator) {
            deduplicator.b.remove(token)
            return task
        }
    }
*/

// From app/auth/MultiCallback.kt, execute and its interface (datatransport's SynchronizationGuard.CriticalSection
// over the uploader's event store, which the library runs itself):
/*
import app.host.PaymentHost
import app.sync.SyncGuard
    SyncGuard.Listener {
    /**
     * extra must be an Iterable. It is committed to the host's store, and the result is always
     * null.
     */
    override fun execute(): Any? {
        val child = owner as PaymentHost
        val it = extra as Iterable<*>
        child.store.commit(it)
        return null
    }
*/
