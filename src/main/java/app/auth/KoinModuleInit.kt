package app.auth

import com.evneren.my4d.base.BaseApplication
import app.core.ApplicationLifecycle
import app.core.SessionManager
import app.core.ApiService
import app.core.ResourceProvider
import app.core.AppUtils
import app.core.SessionManagerHolder
import app.core.AppsFlyerManager
import app.core.AnalyticsTracker
import app.core.FileStorageHolder
import app.core.FileStorageManager
import app.core.ActionEventBus
import app.core.ConnectivityChecker
import app.core.Navigator
import app.core.BranchManager
import app.core.JsonParser
import kotlin.Unit
import org.koin.core.module.Module

/**
 * A kind of 0 does nothing; any other kind registers the application singletons into the given
 * module.
 */
class KoinModuleInit(val kind: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> return
            else -> {
                // Setup Koin
                val applicationModule = value as Module
                // The value must be a Koin Module, otherwise this throws ClassCastException.
                applicationModule.single { BaseApplication.instance }

                // Each single is built lazily, once per Koin container, and get() resolves its
                // constructor argument by type at that moment, so registration order here does not
                // matter.
                applicationModule.single { ApplicationLifecycle() }
                applicationModule.single { SessionManager(get()) }
                applicationModule.single { ApiService(get()) }
                applicationModule.single { JsonParser(get()) }
                applicationModule.single { ResourceProvider(get()) }
                applicationModule.single { AppUtils(get()) }
                applicationModule.single { SessionManagerHolder() }
                applicationModule.single { AppsFlyerManager() }
                applicationModule.single { AnalyticsTracker(get()) }
                applicationModule.single {
                    // All three dependencies must also be registered, or creation fails when first
                    // requested.
                    FileStorageHolder(
                        context = get(),
                        analytics = get(),
                        sessionManager = get(),
                    )
                }
                applicationModule.single { FileStorageManager(get()) }

                applicationModule.single {
                    ActionEventBus(get())
                }
                applicationModule.single { ConnectivityChecker(get()) }
                applicationModule.single { Navigator(get()) }
                applicationModule.single { BranchManager(get()) }
            }
        }
    }
}
