// Stand-in for the transport library's event store types.
package persistence

interface EventStore {
    /** A step applied to what the store reads. */
    fun interface Function {
        fun apply(value: Any?): Any?
    }

    /** One metadata entry of a stored event. */
    data class Entry(val name: String, val value: String)
}
