/*
 * Gson conversions for values handed between pages as JSON strings.
 */
package app.core

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** type is the list's full type, e.g. from a TypeToken of List<T>. */
    fun <T> fromJsonList(json: String, type: Type): List<T> = gson.fromJson(json, type)
}
