// Library glue moved aside from TaskRunnable.kt: copies of Firebase Remote Config's listener call, datatransport's
// JobInfoSchedulerService finish and ForcedSender, a fragment transition callback and an FCM token callable, which the
// real libraries supply. Left out of the build (pom.xml).
package tasks

import android.app.job.JobParameters
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.K_2
import app.base.BaseFragment
import com.evneren.my4d.base.CommonDialogModel
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.n_2
import app.util.ViewUtils as DialogHelper
import listeners.ResultHandler
import logging.LogTags
import reports.ReportSender
import results.ResultPayload
import runtime.TransportImpl
import runtime.TransportRunner
import transport.SendPriority
import java.util.concurrent.CountDownLatch

/**
 * Runs one deferred action chosen by taskType, casting param1 and param2 to the types that branch
 * expects. A mismatched argument throws ClassCastException, and a taskType outside 0 to 5 does
 * nothing.
 */
class TaskRunnableGlue(val taskType: Int, val param1: Any?, val param2: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun run() {
        when (taskType) {

            // Hands the config key "app_config" and the value in param2 to the BiConsumer in
            // param1.
            0 -> {
                (param1 as BiConsumer<String, com.google.firebase.remoteconfig.internal.b_2>)
                    .accept("app_config", param2 as com.google.firebase.remoteconfig.internal.b_2)
            }

            1 -> {
                val service = param1 as JobInfoSchedulerService
                val parameters = param2 as JobParameters
                // Passing false tells JobScheduler that the job is done and should not be
                // rescheduled.
                service.jobFinished(parameters, false)
            }

            2 -> {
                val operation = param1 as K_2.c_2
                val effect = param2 as androidx.fragment.app.b_2.g_2
                if (FragmentManager.K(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                operation.c(effect)
            }

            3 -> {
                (param1 as ResultHandler).handle(param2 as ResultPayload)
            }

            4 -> {
                val call = param1 as n_2
                val source = param2 as TaskCompletionSource<Any?>
                // Any Exception from the callable fails the completion source instead of escaping
                // run, so whoever waits on its Task always gets either a result or an error.
                try {
                    source.setResult(call.a())
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }

            5 -> {
                val sender = param1 as ReportSender
                val latch = param2 as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    // Only a TransportImpl has a context whose priority can be raised, so only
                    // then is an upload requested at HIGHEST priority. Any other transport is just
                    // logged, and only when the tag is loggable at level 5 (Log.WARN).
                    if (transport is TransportImpl<*>) {
                        val target = transport.context.withPriority(priority)
                        TransportRunner.getInstance().uploader.upload(target, 1)
                    } else {
                        val tag = LogTags.tag("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (exception: Exception) {
                    // Failures while forcing the send are ignored
                }
                // The latch is counted down after the try whether the upload request succeeded,
                // threw or was skipped, so a thread waiting on it is always released.
                latch.countDown()
            }

        }
    }
}
