/*
 * Adapts one wrapped object to several callback and factory interfaces. Each method casts
 * modelInstance to the type it needs, so only the methods that match what was passed in may be
 * called; any other method throws ClassCastException. g() uses modelInit to choose one of three
 * paths: call a creator (23), build an EnumMap from a parameterized type (24), or create an
 * instance of a class through a helper. The success and failure callbacks pass their value on to
 * static HiddenActivity helpers.
 */
package app.handler2

// Library glue, left out of the build (README): the parts of ActionDispatcher that are library
// internals the first commit inlined under obfuscated names: Firebase components' deferred
// provider (a5, X4, Z3), Gson's ObjectConstructor/InstanceCreator (com.google.gson.internal),
// and androidx.credentials' HiddenActivity callbacks. The app's own branches stay in ActionDispatcher.

import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap

class ActionDispatcherGlue(
    val modelInstance: Any,
    val modelInit: Int
) : a5.b_2, a4.b_2.a_2, OnSuccessListener<Any?>, OnFailureListener, com.google.gson.internal.g_2<Any?> {

    /**
     * Sets modelInit to 23 so that g() calls the creator's a(); the type argument is not kept.
     */
    constructor(creator: com.google.gson.f_2<*>, type: Type) : this(creator, 23)

    override fun a(): Any? {
        return (modelInstance as Z3.d_2).b()
    }

    override fun b(handler: a5.a_2) {
        val registry = modelInstance as X4.a_2
        // Holding the registry's lock keeps the type test, the add and the hand-off together, so
        // other threads using the same registry cannot run between them.
        synchronized(registry) {
            if (registry.b is a5.c_2) {
                registry.c.add(handler)
            }
            registry.b.b(handler)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(): Any? {
        return when (modelInit) {
            23 -> (modelInstance as com.google.gson.f_2<*>).a()
            24 -> {
                val type = modelInstance as Type
                if (type !is ParameterizedType) {
                    throw com.google.gson.k_2("Invalid EnumMap type: $type")
                }
                // For EnumMap<Color, String> the first argument is the Class Color, which keys the
                // map; a raw EnumMap, or a key that is itself generic, throws instead.
                val key = type.actualTypeArguments[0]
                if (key !is Class<*>) {
                    throw com.google.gson.k_2("Invalid EnumMap type: $type")
                }
                EnumMap<Nothing, Any?>(key as Class<Nothing>)
            }
            else -> (modelInstance as Class<*>).run {
                try {
                    com.google.gson.internal.m_2.a.a(this)
                } catch (e: Exception) {
                    throw RuntimeException(
                        ("Unable to create instance of " + this + ". Registering an InstanceCreator" +
                                " or a TypeAdapter for this type, or adding a no-args constructor" +
                                " may fix this problem."), e)
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        HiddenActivity.`$r8$lambda$6h_9SR8cK3MImADhkyfzalXd_1Y`(modelInstance as HiddenActivity, e)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        HiddenActivity.`$r8$lambda$bAsCQGcUULbIQqCqmx80zDQYFhE`(modelInstance as Function1<Any?, Unit>, result)
    }
}
