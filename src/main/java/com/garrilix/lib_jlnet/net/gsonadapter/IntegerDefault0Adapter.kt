/*
 * Reads a JSON Int that the server may send as null, an empty string or text that is no number
 * as 0; writes it as is.
 */
package com.garrilix.lib_jlnet.net.gsonadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntegerDefault0Adapter : TypeAdapter<Int>() {
    override fun read(reader: JsonReader): Int {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0
        }
        return try {
            reader.nextInt()
        } catch (e: Exception) {
            reader.skipValue()
            0
        }
    }

    override fun write(writer: JsonWriter, value: Int?) {
        writer.value(value ?: 0)
    }
}
