// Library glue moved aside from ActionDispatcher.kt: a copy of Firebase Remote Config's activate continuation
// (TaskGroupHolder cache loads), which the library supplies. Left out of the build (pom.xml).
package app.dispatch

import com.google.android.gms.tasks.SuccessContinuation

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.rx.TaskContinuation
import app.rx.TaskGroupHolder

class ActionDispatcherGlue(val receiver: Any, val tag: Int) : SuccessContinuation<Any?, Any?> {
    // Waits for both cache loads of the holder before continuing on its executor.
    override fun then(o: Any?): Task<Any?> {
        // The incoming value is not used. Both cache loads start before the wait, so they run side
        // by side.
        val holder: TaskGroupHolder = receiver as TaskGroupHolder
        val task: Task<*> = holder.primaryCache.load()
        val secondTask: Task<*> = holder.secondaryCache.load()
        // whenAllComplete finishes even when a load fails, so the continuation always runs on the
        // holder's executor and gets both tasks to inspect.
        return Tasks.whenAllComplete(task, secondTask).continueWithTask(holder.executor, TaskContinuation(holder, task, secondTask))
    }
}
