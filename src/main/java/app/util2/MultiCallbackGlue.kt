// Library glue moved aside from MultiCallback.kt: copies of FCM's event encoder, Firebase's device form-factor
// extractor and ExecutorsRegistrar, Gson constructors, Crashlytics' native-library JSON parser, and Koin/protobuf
// internals, which the real libraries supply. Left out of the build (pom.xml).
package app.util2

import app.components.ComponentContainer
import app.components.ComponentFactory
import app.concurrent.SharedExecutor
import app.crash.NativeLibraryInfo

import app.json.JsonParsers
import app.platform.VersionComponent
import app.reporting.ReportEvent
import app.sdk.SdkState
import app.text.Strings
import app.transform.Transformer
import app.validation.Validator

import android.content.Context
import android.os.Build

import android.util.JsonReader
import android.util.Log

import androidx.datastore.preferences.protobuf.s_2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.messaging.r_2

import java.io.ByteArrayOutputStream
import java.io.IOException

import kotlin.jvm.internal.Intrinsics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * One object serves many single-method interfaces at once. `kind` is read only by g(), where 14
 * gives a new f_2 and any other value an ArrayList. Every other method behaves the same whatever
 * `kind` holds.
 */
class MultiCallbackGlue(val kind: Int) : com.google.android.material.tabs.c_2.b_2, VersionComponent.Extractor<Context>, ComponentFactory<Any>,
    OnFailureListener, TextInputLayout.e_2, Continuation<Any?, Any>, Transformer<Any, Any>,
    com.google.gson.internal.g_2<Any>, JsonParsers.ObjectParser<Any> {
    companion object {
        /**
         * Validator.ensureInitialized() runs before SdkState.requestCodeOffset is read. The result
         * is s_2.a(i) with that offset added.
         */
        @JvmStatic
        fun sizeOf(i: Int): Int {
            SdkState.loggingFlags
            Validator.ensureInitialized()
            val offset = SdkState.requestCodeOffset
            return s_2.a(i) + offset
        }


        /**
         * Never returns normally. After the two parameter checks and Intrinsics.h(), it always
         * ends by throwing NullPointerException.
         */
        @JvmStatic
        fun unsupported(
            callerClass: Scope?,
            classToFind: String?,
            newParameters: ParametersHolder?,
            message: String?
        ) {
            Intrinsics.checkNotNullParameter(callerClass, classToFind)
            Intrinsics.checkNotNullParameter(newParameters, message)
            Intrinsics.h()
            throw NullPointerException()
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a ReportEvent. Encoding goes
     * into a fresh in-memory stream.
     */
    override fun apply(value: Any): Any {
        val event = value as ReportEvent
        val codec = r_2.a
        val byteArrayOutputStream = ByteArrayOutputStream()
        // An IOException is swallowed, so a failed encode still returns the bytes written before
        // it, possibly an empty array.
        try {
            codec.encode(event, byteArrayOutputStream)
        } catch (ignored: IOException) {
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Features are checked in a fixed order (television, watch, automotive, embedded) and the
     * first match wins. A device reporting both television and automotive gives "tv".
     */
    override fun extract(ctx: Context): String {
        val sdk_int = Build.VERSION.SDK_INT
        if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv"
        }
        if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch"
        }
        if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }
        // The embedded feature is only asked about from API 26 up. A device matching none of the
        // four features gives an empty string.
        return if (sdk_int < 26 || !ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) "" else "embedded"
    }

    override fun g(): Any {
        when (kind) {
            14 -> return com.google.gson.internal.f_2<Any?, Any?>()
            else -> return ArrayList<Any?>()
        }
    }

    /**
     * The container is ignored. Every call returns the same SharedExecutor.INSTANCE object.
     */
    override fun create(container: ComponentContainer): Any {
        ExecutorsRegistrar.a
        return SharedExecutor.INSTANCE
    }

    /**
     * Reads one JSON object. Keys other than libraryName, buildId and arch are skipped, and when a
     * key repeats its last value wins.
     */
    override fun parse(jsonReader: JsonReader): Any {
        jsonReader.beginObject()
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        while (jsonReader.hasNext()) {
            val nextName = jsonReader.nextName()
            when (nextName) {
                "libraryName" -> {
                    str3 = jsonReader.nextString()
                    if (str3 == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "buildId" -> {
                    str2 = jsonReader.nextString()
                    if (str2 == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                "arch" -> {
                    str = jsonReader.nextString()
                    if (str == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // The constructor takes arch first, then libraryName, then buildId, not the order the keys
        // are read in.
        if (str != null && str3 != null && str2 != null) {
            return NativeLibraryInfo(str, str3, str2)
        }
        // Missing keys are named in the order arch, libraryName, buildId. For example,
        // {"arch":"arm64"} leads to an IllegalStateException whose message names libraryName and
        // buildId.
        val sb = StringBuilder()
        if (str == null) {
            sb.append(" arch")
        }
        if (str3 == null) {
            sb.append(" libraryName")
        }
        if (str2 == null) {
            sb.append(" buildId")
        }
        throw IllegalStateException(Strings.concat("Missing required properties:", sb))
    }

    /**
     * Only logs the failure under the "FirebaseCrashlytics" tag. Nothing is rethrown or retried.
     */
    override fun onFailure(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }

    /**
     * The task is not inspected; the result is 403 whether it succeeded or failed.
     */
    override fun then(task: Task<Any?>): Any {
        return 403
    }
}
