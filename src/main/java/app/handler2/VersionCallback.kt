/*
 * Handles the version request by type: type 0 casts to JsonGetVersion, sets loadState to SUCCESS
 * and then publishes versionResult, and any other type passes the ErrorInfo to handleError with
 * true.
 */
package app.handler2

import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.JsonGetVersion
import app.base.LoadState
import kotlin.Function1

class VersionCallback(
    val viewModel: SettingViewModel,
    val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val it = p1 as JsonGetVersion
                viewModel.loadState.accept(LoadState.SUCCESS)
                viewModel.versionResult.accept(it)
            }
            else -> {
                val it = p1 as ErrorInfo
                viewModel.handleError(it, true)
            }
        }
    }
}
