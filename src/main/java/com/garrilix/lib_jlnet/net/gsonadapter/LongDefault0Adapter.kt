/*
 * Reads a JSON Long that the server may send as null, an empty string or text that is no number
 * as 0L; writes it as is.
 */
package com.garrilix.lib_jlnet.net.gsonadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongDefault0Adapter : TypeAdapter<Long>() {
    override fun read(reader: JsonReader): Long {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0L
        }
        return try {
            reader.nextLong()
        } catch (e: Exception) {
            reader.skipValue()
            0L
        }
    }

    override fun write(writer: JsonWriter, value: Long?) {
        writer.value(value ?: 0L)
    }
}
