/*
 * Handles a Graph request reply. When the reply has no error and its JSON body reports success,
 * each listed item's id is removed from the report store.
 */
package app.util

import app.graph.GraphResult
import app.report.ReportStore
import com.facebook.GraphRequest
import org.json.JSONException

class SuccessCallback(
    val items: ArrayList<EventProductFragment>
) : GraphRequest.b_2 {
    override fun b(response: GraphResult) {
        try {
            // An error or a missing body returns before any removal, so every entry stays in the
            // store.
            if (response.error != null) return
            val body = response.jsonObject ?: return
            if (body.getBoolean("success")) {
                for (pkg in items) {
                    ReportStore.remove(pkg.id)
                }
            }
        } catch (e: JSONException) {
            // A response without a readable "success" flag is ignored.
        }
    }
}
