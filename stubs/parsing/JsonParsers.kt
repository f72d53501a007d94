// Stand-in for the media library's JSON parsers.
package parsing

import android.util.JsonReader
import android.util.JsonToken

object JsonParsers {
    /** Reads one value from a JSON reader. */
    interface ElementParser {
        fun read(reader: JsonReader): Any?
    }

    /**
     * Reads one JSON element: an object as a Map, an array as a List, a string, a number (Long when
     * whole, else Double), a Boolean or null.
     */
    @JvmStatic
    fun parseElement(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> LinkedHashMap<String, Any?>().also {
            reader.beginObject()
            while (reader.hasNext()) it[reader.nextName()] = parseElement(reader)
            reader.endObject()
        }
        JsonToken.BEGIN_ARRAY -> ArrayList<Any?>().also {
            reader.beginArray()
            while (reader.hasNext()) it.add(parseElement(reader))
            reader.endArray()
        }
        JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NULL -> { reader.nextNull(); null }
        else -> reader.nextString()
    }
}
