package app.util

import json.GsonProvider

/**
 * Reads and writes the app's JSON with its one Gson ([GsonProvider]); Koin holds one instance.
 */
class JsonParser {
    fun <T> fromJson(json: String?, classOfT: Class<T>): T = GsonProvider.instance.fromJson(json, classOfT)

    fun toJson(value: Any?): String = GsonProvider.instance.toJson(value)
}
