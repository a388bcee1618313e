// Library glue moved aside from MultiCallback.kt: copies of Firebase Sessions, Crashlytics rollout JSON,
// measurement, Koin and clipboard internals that the real libraries supply. Left out of the build (pom.xml).
package app.bridge

import android.util.JsonReader
import app.clipboard.ClipboardAction
import app.common.SharedCallback
import app.handlers.TypeHandler
import app.report.JsonTransform
import app.rollout.RolloutAssignment
import app.rollout.RolloutVariant
import app.tasks.ContainerFactory
import app.tasks.ReferralLayoutBinding

import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh

import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.io.IOException
import java.util.HashMap
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * Implements three unrelated callbacks on one object: a clipboard cancel notifier, a container
 * factory and a streaming JSON parser for rollout assignments. The companion's static helpers need
 * no instance.
 */
class MultiCallbackGlue(val kind: Int) : ClipboardAction.Notifier,
    ContainerFactory,
    JsonTransform.ObjectParser {
    override fun onCancelButtonClicked(
        listener: ClipboardAction.Listener,
        action: ClipboardAction, reverse: Boolean,
    ) {
        // A cancel click is reported to the listener as the cancellation of the same action it was
        // raised for.
        listener.onCancelled(action)
    }


    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        // Keys of the outer object may come in any order. Each known key fills the builder as it
        // is met, and any other key is skipped whole with skipValue, so extra fields do not break
        // the parse.
        val builder = RolloutAssignment.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "parameterKey" -> builder.parameterKey = reader.nextString()
                    ?: throw NullPointerException("Null parameterKey")
                "templateVersion" -> {
                    builder.templateVersion = reader.nextLong()
                    // Bit 0 of setFlags records that templateVersion was read, since a primitive
                    // long has no null to show absence; starting from 0 the flags become 1.
                    builder.setFlags = builder.setFlags or 1
                }

                "rolloutVariant" -> {
                    reader.beginObject()
                    // The two ids are held as locals and the variant is built only after the
                    // nested object closes, so their order inside it does not matter.
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "variantId" -> {
                                variantId = reader.nextString()
                                    ?: throw NullPointerException("Null variantId")
                            }

                            "rolloutId" -> {
                                rolloutId = reader.nextString()
                                    ?: throw NullPointerException("Null rolloutId")
                            }

                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    when {
                        rolloutId != null && variantId != null -> {
                            builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                        }

                        else -> {
                            // Each missing id is appended with a leading space, so a variant
                            // object holding only variantId ends the message with " rolloutId",
                            // and one holding neither lists both names.
                            val missing = StringBuilder()
                            if (rolloutId == null) missing.append(" rolloutId")
                            if (variantId == null) missing.append(" variantId")
                            throw IllegalStateException(
                                SharedCallback.joinText("Missing required properties:", missing),
                            )
                        }
                    }
                }

                "parameterValue" -> builder.parameterValue = reader.nextString()
                    ?: throw NullPointerException("Null parameterValue")

                else -> reader.skipValue()
            }
        }
        // Closing the outer object leaves the reader just past it, ready for the caller's next
        // token.
        reader.endObject()
        return builder.build()
    }

    override fun create(container: ReferralLayoutBinding?): Any? =
        FirebaseSessionsRegistrar.a(container)


        companion object {
        @JvmStatic
        fun getValidatedItem(
            command: zzbl,
            expectedCount: Int,
            list: List<Any>,
            index: Int,
        ): Any? {
            zzh.zzh(command.name, expectedCount, list)
            // The index is not bounded here: any value outside the list's indices throws
            // IndexOutOfBoundsException.
            return list[index]
        }


        @JvmStatic
        fun mapOf(type: Class<*>, value: TypeHandler): HashMap<Class<*>, Any> {
            // Each call returns a fresh mutable map holding exactly one entry.
            val map = HashMap<Class<*>, Any>()
            map[type] = value
            return map
        }

        @JvmStatic
        fun indexFactory(
            definition: BeanDefinition<*>,
            module: Module
        ): FactoryInstanceFactory<*> {
            val factory = FactoryInstanceFactory(definition)
            // The factory is registered in the module under its primary type before it is handed
            // back.
            module.indexPrimaryType(factory)
            return factory
        }
    }
}
