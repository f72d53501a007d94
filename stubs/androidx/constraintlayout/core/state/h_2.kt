// Stand-in for the transport library's cursor mappers (kind 2: the rows of transport contexts).
package androidx.constraintlayout.core.state

import android.database.Cursor
import transport.TransportContext
import x0.t_2

class h_2(@JvmField val a: Int) : t_2.a_2<Cursor, Any> {
    /** Kind 2 reads rows of (_id, backend_name, priority, extras) into the contexts they describe. */
    override fun apply(o: Cursor): Any = when (a) {
        2 -> ArrayList<TransportContext>().also {
            while (o.moveToNext()) {
                it.add(TransportContext(o.getString(1), o.getInt(2), if (o.isNull(3)) null else o.getString(3)))
            }
        }
        else -> throw UnsupportedOperationException("Unknown mapper kind $a")
    }
}
