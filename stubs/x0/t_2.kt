// Stand-in for the transport library's event store helpers.
package x0

import android.database.Cursor

object t_2 {
    /** A function from one value to another, applied to the database or to a cursor. */
    fun interface a_2<T, R> {
        fun apply(o: T): R
    }

    /** Applies [mapper] to [cursor] and closes the cursor, also when the mapper throws. */
    @JvmStatic
    fun <R> s(cursor: Cursor, mapper: a_2<Cursor, R>): R = cursor.use { mapper.apply(it) }
}
