/*
 * Fills a Koin module with the app's singleton definitions when kind is non-zero; kind 0 makes the
 * call a no-op. Each single block runs lazily, once, the first time its type is requested, and
 * each get() resolves a constructor argument from the same container, so the order of definitions
 * here does not decide the order of creation.
 */
package app.auth

import com.evneren.my4d.base.BaseApplication
import app.util.ApplicationLifecycle
import app.core.SessionManager
import app.core.ApiService
import app.core.ResourceProvider
import app.core.AppUtils
import app.network.ErrorReporter
import app.core.SessionManagerHolder
import app.core.AppsFlyerManager
import app.core.AnalyticsTracker
import app.core.FileStorageHolder
import app.core.FileStorageManager
import app.core.ActionEventBus
import app.core.ConnectivityChecker
import app.core.Navigator
import app.core.BranchManager
import app.util.JsonParser
import kotlin.Unit
import org.koin.core.module.Module

class KoinModuleInit(val kind: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> return
            else -> {
                // Setup Koin
                val applicationModule = value as Module
                // Exposes the existing application instance so it can be injected like the other
                // singletons.
                applicationModule.single { BaseApplication.instance }

                applicationModule.single { ApplicationLifecycle(get()) }
                applicationModule.single { SessionManager(get()) }
                applicationModule.single { ApiService() }
                applicationModule.single { JsonParser() }
                applicationModule.single { ResourceProvider(get()) }
                applicationModule.single { AppUtils(get()) }
                // All three arguments are resolved by their parameter types, so each of those
                // types needs a definition in a loaded module, or resolution fails when
                // ErrorReporter is first requested.
                applicationModule.single { ErrorReporter(get(), get(), get()) }
                applicationModule.single { SessionManagerHolder(get()) }
                applicationModule.single { AppsFlyerManager(get(), get()) }
                applicationModule.single { AnalyticsTracker() }
                applicationModule.single {
                    // Its FileStorageManager must also be registered, or creation fails when first
                    // requested.
                    FileStorageHolder(
                        get()
                    )
                }
                applicationModule.single { FileStorageManager(get()) }

                applicationModule.single {
                    ActionEventBus()
                }
                applicationModule.single { ConnectivityChecker(get()) }
                applicationModule.single { Navigator() }
                applicationModule.single { BranchManager(get(), get()) }
            }
        }
    }
}
