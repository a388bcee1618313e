package json

import com.google.gson.Gson

/**
 * The app's one Gson. [get] gives this provider itself, whose [fromJson] takes the class first
 * and then the JSON text.
 */
object GsonProvider {

    @JvmStatic
    val instance: Gson = Gson()

    @JvmStatic fun instance(): Gson = instance
    @JvmStatic fun gson(): Gson = instance
    @JvmStatic fun getGson(): Gson = instance
    @JvmStatic fun get(): GsonProvider = this

    fun toJson(value: Any?): String = instance.toJson(value)

    fun <T> fromJson(classOfT: Class<T>, json: String?): T = instance.fromJson(json, classOfT)
}
