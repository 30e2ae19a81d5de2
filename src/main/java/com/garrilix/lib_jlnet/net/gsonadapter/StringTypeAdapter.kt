/*
 * Reads a JSON string that the server may send as null as an empty string, and numbers or
 * booleans as their text.
 */
package com.garrilix.lib_jlnet.net.gsonadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                ""
            }
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            else -> reader.nextString()
        }
    }

    override fun write(writer: JsonWriter, value: String?) {
        writer.value(value ?: "")
    }
}
