// Stand-in for the transport library's payload transformer and transport context.
package transport

/** Turns a value into the bytes that are sent. */
fun interface Transformer {
    fun apply(value: Any?): ByteArray
}

/** Where events go: a backend by name, at a priority, with its extras. */
data class TransportContext(val backendName: String, val priority: Int, val extras: String?)
