// Library glue moved aside from ResultHandler2.kt: a copy of Firebase's RemoteConfigRegistrar continuation,
// which the library supplies. Left out of the build (pom.xml).
package app.dispatch

import app.tasks.TaskContinuation

import app.tasks.TaskHolder
import app.tasks.TaskResult
import com.google.firebase.remoteconfig.RemoteConfigRegistrar

class ResultHandler2Glue(val target: Any, val kind: Int) : TaskContinuation {
    /**
     * Every kind casts target to TaskHolder here, so this path works only when target also
     * implements TaskHolder.
     */
    override fun continueWith(v: TaskResult): Any = RemoteConfigRegistrar.a(target as TaskHolder, v)
}
