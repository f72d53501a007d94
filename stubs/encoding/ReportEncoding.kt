// Stand-in for the crash-report JSON encoder.
package encoding

import android.util.JsonWriter
import java.io.IOException
import java.io.Writer
import report.Report

object ReportEncoding {
    @JvmField val ENCODER = Encoder()

    class Encoder {
        /** Writes [report] to [writer] as a JSON object. */
        @Throws(IOException::class)
        fun encode(report: Report, writer: Writer) {
            val json = JsonWriter(writer)
            write(json, report.values)
            json.flush()
        }

        private fun write(json: JsonWriter, value: Any?) {
            when (value) {
                null -> json.nullValue()
                is Map<*, *> -> {
                    json.beginObject()
                    for ((k, v) in value) write(json.name(k.toString()), v)
                    json.endObject()
                }
                is Iterable<*> -> {
                    json.beginArray()
                    for (v in value) write(json, v)
                    json.endArray()
                }
                is Boolean -> json.value(value)
                is Number -> json.value(value)
                else -> json.value(value.toString())
            }
        }
    }
}
