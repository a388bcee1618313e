// Library glue moved aside from DelegatingHandler.kt: copies of AppCompatDelegateImpl's status-guard insets,
// androidx.credentials callbacks, datatransport's backend factory, Crashlytics' settings JSON, a reset of a
// library holder and Firebase Auth's App Check continuation, which the real libraries supply.
// Left out of the build (pom.xml).
package app.bridge2

import R.ViewCompat
import R.ViewInsetsListener
import R.WindowInsetsCompat

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.GenericIdpActivity

import appcheck.AppCheckTokenResult
import async.CancellableContinuation
import backend.BackendContextFactory
import clock.EventClock

import content.ContextCompat
import credentialerrors.CredentialException
import credentials.CredentialCallback
import credentials.CredentialResponse
import functions.Action

import geometry.Insets
import inject.Factory

import settings.DefaultSettingsJsonTransform
import settings.Settings
import settings.SettingsJsonTransform
import settings.SettingsV3JsonTransform
import state.ValueHolder
import time.TimeProvider
import time.UptimeClock

import org.json.JSONException
import org.json.JSONObject

/**
 * One object serves as action, factory, credential callback, task continuation and insets
 * listener. Each method casts target to the type it needs, so target must match the callback in
 * use or the cast throws ClassCastException.
 */
class DelegatingHandlerGlue(var target: Any?, val kind: Int) :
    Action,
    Factory<Any>,
    CredentialCallback<CredentialResponse, CredentialException>,

    Continuation<Any, Any>,
    ViewInsetsListener {
    override fun onError(e: CredentialException) {
        val continuation = target as CancellableContinuation<Any>
        // Resuming only while the continuation is active keeps a cancelled or already resumed
        // coroutine from being resumed again; the error arrives as a failed Result.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    // Keeps the status guard view under the action mode bar in step with the window insets.
    override fun onApplyWindowInsets(view: View, inset: WindowInsetsCompat): WindowInsetsCompat {
        // The incoming insets are returned unchanged unless the top inset is rewritten below or
        // the view's own dispatch returns different insets.
        var result = inset
        val systemWindowInsetTop = inset.systemWindowInsetTop
        val appCompatDelegateImpl = target as AppCompatDelegateImpl
        val context: Context = appCompatDelegateImpl.mContext
        // newTop starts as the real top inset and drops to 0 only when a status guard takes that
        // space.
        var newTop = inset.systemWindowInsetTop
        val actionModeView = appCompatDelegateImpl.mActionModeView
        val showStatusGuard: Boolean
        // Only an action mode view laid out with margins is adjusted; otherwise the status guard
        // is just hidden.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val iVar = appCompatDelegateImpl.mActionModeView.layoutParams as ViewGroup.MarginLayoutParams
            // z says whether the action mode view's layout params must be reapplied after the
            // branches below.
            var z = true
            if (appCompatDelegateImpl.mActionModeView.isShown) {
                // The two scratch rects are allocated once and reused on later passes.
                if (appCompatDelegateImpl.mTempRect1 == null) {
                    appCompatDelegateImpl.mTempRect1 = Rect()
                    appCompatDelegateImpl.mTempRect2 = Rect()
                }
                val rect = appCompatDelegateImpl.mTempRect1
                val rect2 = appCompatDelegateImpl.mTempRect2
                // rect starts as the system window insets; after the fit computation on mSubDecor,
                // its top, left and right become the action mode view's margins.
                rect.set(
                    inset.systemWindowInsetLeft,
                    inset.systemWindowInsetTop,
                    inset.systemWindowInsetRight,
                    inset.systemWindowInsetBottom,
                )
                val m = appCompatDelegateImpl.mSubDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtils.a_2.a(m, rect, rect2)
                } else {
                    // The reflective lookup is tried only once, because the flag is set before the
                    // attempt, so later passes do not look again even when the method was not
                    // found.
                    if (!ViewUtils.a) {
                        ViewUtils.a = true
                        try {
                            ViewUtils.b = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java,
                            )
                            if (!ViewUtils.b.isAccessible) {
                                ViewUtils.b.isAccessible = true
                            }
                        } catch (unused: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    // With no method found, rect keeps the raw insets it was filled with.
                    val obj = ViewUtils.b
                    if (obj != null) {
                        try {
                            obj.invoke(m, rect, rect2)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val i = rect.top
                val i2 = rect.left
                val i3 = rect.right
                val group = appCompatDelegateImpl.mSubDecor
                val weakHashMap = ViewCompat.propertyHolders
                val obj2 = ViewCompat.RootInsetsHelper.getRootWindowInsets(group)
                val systemWindowInsetLeft2 = if (obj2 == null) 0 else obj2.systemWindowInsetLeft
                val systemWindowInsetRight = if (obj2 == null) 0 else obj2.systemWindowInsetRight
                val marginsChanged: Boolean
                // Margins are written only when they differ, and marginsChanged then decides
                // whether the params are reapplied.
                if (iVar.topMargin == i && iVar.leftMargin == i2 && iVar.rightMargin == i3) {
                    marginsChanged = false
                } else {
                    iVar.topMargin = i
                    iVar.leftMargin = i2
                    iVar.rightMargin = i3
                    marginsChanged = true
                }
                // A guard is made only for a positive top margin. It starts hidden (8 is
                // View.GONE), spans the width (-1 is MATCH_PARENT), is as tall as the top margin
                // and takes its side margins from the root insets, 0 when there are none.
                if (i > 0 && appCompatDelegateImpl.mStatusGuard == null) {
                    appCompatDelegateImpl.mStatusGuard = View(context)
                    appCompatDelegateImpl.mStatusGuard.setVisibility(8)
                    val iVar2 = FrameLayout.LayoutParams(-1, iVar.topMargin, 51)
                    iVar2.leftMargin = systemWindowInsetLeft2
                    iVar2.rightMargin = systemWindowInsetRight
                    appCompatDelegateImpl.mSubDecor.addView(appCompatDelegateImpl.mStatusGuard, -1, iVar2)
                } else {
                    val view2 = appCompatDelegateImpl.mStatusGuard
                    if (view2 != null) {
                        val iVar3 = view2.getLayoutParams() as ViewGroup.MarginLayoutParams
                        val height = iVar3.height
                        val topMargin = iVar.topMargin
                        // An existing guard is resized only when its height or side margins
                        // differ, e.g. a top margin going from 24 to 48 sets its height to 48.
                        if (height != topMargin
                            || iVar3.leftMargin != systemWindowInsetLeft2
                            || iVar3.rightMargin != systemWindowInsetRight
                        ) {
                            iVar3.height = topMargin
                            iVar3.leftMargin = systemWindowInsetLeft2
                            iVar3.rightMargin = systemWindowInsetRight
                            appCompatDelegateImpl.mStatusGuard.setLayoutParams(iVar3)
                        }
                    }
                }
                val view3 = appCompatDelegateImpl.mStatusGuard
                val z2 = view3 != null
                // The background colour is chosen only while the guard is not yet visible, from
                // the window's system UI visibility flags.
                if (z2 && view3.getVisibility() != 0) {
                    val nVar = appCompatDelegateImpl.mStatusGuard
                    nVar.setBackgroundColor(
                        if ((nVar.getWindowSystemUiVisibility() and 8192) != 0) {
                            ContextCompat.getColor(context, 2131034118)
                        } else {
                            ContextCompat.getColor(context, 2131034117)
                        }
                    )
                }
                // Outside overlay mode the guard covers the status area, so the top inset is
                // consumed: a top of 63 is passed on as 0.
                if (!appCompatDelegateImpl.mOverlayActionMode && z2) {
                    newTop = 0
                }
                showStatusGuard = z2
                z = marginsChanged
            } else if (iVar.topMargin != 0) {
                iVar.topMargin = 0
                showStatusGuard = false
            } else {
                // Hidden with no margin to clear, so there is nothing to reapply.
                showStatusGuard = false
                z = false
            }
            if (z) {
                appCompatDelegateImpl.mActionModeView.setLayoutParams(iVar)
            }
        } else {
            showStatusGuard = false
        }
        // The guard's visibility is set on every pass: visible only when the shown branch found a
        // guard, gone otherwise.
        val view4 = appCompatDelegateImpl.mStatusGuard
        if (view4 != null) {
            view4.setVisibility(if (showStatusGuard) 0 else 8)
        }
        // New insets are built only when the top changed, keeping left, right and bottom. The
        // builder class follows the SDK level, e.g. 31 picks BuilderImpl30.
        if (systemWindowInsetTop != newTop) {
            val i2 = inset.systemWindowInsetLeft
            val i6 = inset.systemWindowInsetRight
            val i7 = inset.systemWindowInsetBottom
            val aVar2: WindowInsetsCompat.BuilderImpl
            val i8 = Build.VERSION.SDK_INT
            if (i8 >= 34) {
                aVar2 = WindowInsetsCompat.BuilderImpl34(inset)
            } else if (i8 >= 30) {
                aVar2 = WindowInsetsCompat.BuilderImpl30(inset)
            } else if (i8 >= 29) {
                aVar2 = WindowInsetsCompat.BuilderImpl29(inset)
            } else {
                aVar2 = WindowInsetsCompat.BuilderImpl20(inset)
            }
            aVar2.setSystemWindowInsets(Insets.of(i2, newTop, i6, i7))
            result = aVar2.build()
        }
        val weakHashMap2 = ViewCompat.propertyHolders
        // The result is dispatched to the view's own inset handling, and its answer replaces the
        // result only when it differs.
        val platformInsets = result.toWindowInsets()
        if (platformInsets != null) {
            val dispatched = ViewCompat.InsetsHelper.onApplyWindowInsets(view, platformInsets)
            if (dispatched != platformInsets) {
                result = WindowInsetsCompat.toWindowInsetsCompat(view, dispatched)
            }
        }
        return result
    }


    override fun get(): Any {
        // target must be a DependencyGraphBuilder whose own target is a Context; each call makes
        // new clocks and so a new factory.
        val context = (target as DependencyGraphBuilder).target as Context
        val timeProvider = EventClock()
        val uptimeClock = UptimeClock()
        return BackendContextFactory(context, timeProvider, uptimeClock)
    }

    @Throws(JSONException::class)
    fun parseSettingsJson(dataObj: JSONObject): Settings {
        // getInt throws JSONException when the key is missing or cannot be read as an int, and
        // this method passes that on.
        val intValue = dataObj.getInt("settings_version")
        val transform: SettingsJsonTransform
        // Only settings version 3 has its own transform; any other value, e.g. 2 or 4, is logged
        // and read with the default transform.
        if (intValue != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + intValue + ". Using default settings values.",
                null
            )
            transform = DefaultSettingsJsonTransform()
        } else {
            transform = SettingsV3JsonTransform()
        }
        // Here target must be the TimeProvider handed to the transform.
        return transform.buildFromJson(target as TimeProvider, dataObj)
    }

    override fun onResult(result: CredentialResponse) {
        val continuation = target as CancellableContinuation<Any>
        // Same guard as onError, resuming with the response as a success.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun run() {
        val holder = target as ValueHolder
        // Puts the holder back to its initial value.
        holder.value = holder.initialValue
    }

    override fun then(task: Task<Any>): Any {
        val b = target as Uri
        val logger = GenericIdpActivity.c
        val builder = b.buildUpon()
        // On success the token is put in the URI fragment as fac=<token>, even when the result
        // also carries an error, which is only logged. On failure the URI is rebuilt without
        // adding that fragment.
        if (task.isSuccessful) {
            val result = task.result as AppCheckTokenResult
            if (result.error != null) {
                Log.w(
                    "GenericIdpActivity",
                    "Error getting App Check token; using placeholder token instead. Error: ${result.error}",
                )
            }
            builder.fragment("fac=" + result.token)
        } else {
            Log.e(
                "GenericIdpActivity",
                "Unexpected error getting App Check token: ${task.exception!!.message}",
            )
        }
        return builder.build()
    }
}
