// Library glue moved aside from DispatchCallback.kt: a copy of Firebase Remote Config's fetch continuation,
// which the library supplies. Left out of the build (pom.xml).
package app.dispatch

import com.google.android.gms.tasks.SuccessContinuation
import com.google.firebase.remoteconfig.internal.b_2
import com.google.firebase.remoteconfig.internal.c_2

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DispatchCallbackGlue(@JvmField val target: Any?, @JvmField val kind: Int) : SuccessContinuation<b_2, c_2.a_2> {
    // Ignores the stored container and passes the held response on.
    override fun then(result: b_2?): Task<c_2.a_2> {
        // The result of the previous task is never read. The task completes at once with the
        // target, so the continuation ignores what the earlier step produced.
        val response = target as c_2.a_2
        return Tasks.forResult(response)
    }
}
