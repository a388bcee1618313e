package app.callback

// Library glue, left out of the build (README): the parts of MultiCallback that are library
// internals the first commit inlined under obfuscated names: Firebase components (V4, X4, Z4),
// Firebase Messaging's intent hand-off (com.google.firebase.messaging) and androidx.credentials'
// HiddenActivity callbacks. The app's own branches stay in MultiCallback.

import android.content.Intent
import android.os.Bundle
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class MultiCallbackGlue(
    val target: Any,
    val kind: Int
) : Z4.a_2,
    OnCompleteListener<Any?>,
    OnFailureListener,
    V4.d_2 {

    /**
     * Returns the target whatever container is passed.
     */
    override fun e(container: V4.v_2): Any = target

    override fun h(bundle: Bundle) {
        (target as X4.a_2).a.h(bundle)
    }

    /**
     * The task's result and outcome are ignored; only the target intent is passed on.
     */
    override fun onComplete(p0: Task<Any?>) {
        com.google.firebase.messaging.I_2.a(target as Intent)
    }

    /**
     * The failure is forwarded with the target activity.
     */
    override fun onFailure(p0: Exception) {
        HiddenActivity.`$r8$lambda$piSmIePRzcbBAl0LmfpYTsqgRKc`(target as HiddenActivity, p0)
    }
}
