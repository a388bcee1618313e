/*
 * Gives RecyclerView view holders shared services without constructor parameters: each property is
 * looked up in the global Koin container through inject().
 */
package app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.core.ActionEventBus
import app.core.AppUtils
import app.core.ResourceProvider
import app.core.SessionManager
import app.core.SessionManagerHolder
import app.util.ApplicationLifecycle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseKoinViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Each delegate resolves on first read and then reuses that instance, so reading a property of
     * an unregistered type fails only when it is read.
     */
    val sessionStore: SessionManager by inject()
    val appConfig: AppUtils by inject()
    val preferences: ResourceProvider by inject()
    val networkMonitor: ApplicationLifecycle by inject()
    val dataRepository: ActionEventBus by inject()
    val analytics: SessionManagerHolder by inject()
}
