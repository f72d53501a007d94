/*
 * Tests a group of classes, each built from an int, under Robolectric. The checks cover value and
 * list validation, facts read from the Context and package manager, and rows read from an
 * in-memory SQLite database and a MatrixCursor. They also cover JSON encoding and parsing, and a
 * share-target hook that sets a flag. Only outputs are asserted, so the expected values pin the
 * behaviour down.
 */
package com.applovin.exoplayer2

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import androidx.appcompat.widget.ShareActionProvider
import com.applovin.exoplayer2.d.j0_2
import com.applovin.exoplayer2.e.b.d
import com.applovin.exoplayer2.e.c.f_2
import com.applovin.exoplayer2.e.g.p_2
import com.applovin.exoplayer2.e.i.b0_2
import com.applovin.exoplayer2.g.e.n_2
import com.applovin.exoplayer2.h.m0_2
import com.applovin.exoplayer2.j.o_2
import java.io.StringReader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import persistence.EventStore
import report.Report
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class GroupedClassesTest {
    /**
     * JUnit creates a new instance for each test, so this is the application that Robolectric set
     * up for the current test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesAndListsAreValidatedByKind() {
        assertTrue(j0_2(22).validateValue(1.0))
        assertFalse(j0_2(4).validateValue(0))
        assertFalse(j0_2(20).isValid(listOf(1)))
        assertTrue(j0_2(20).isValid(listOf(1, 2)))
        assertFalse(d(17).validateValue(0.0))
        assertFalse(f_2(12).validateValue(""))
        assertFalse(p_2(26).c(1.5))
        assertFalse(b0_2(99).c(""))
        assertTrue(n_2(16).validateValue(1.0))
        assertFalse(o_2(1).validateValue(-1))
        // The loop holds the classes that share validateValue and isValid, and every one of them
        // rejects an empty list; p_2 and b0_2 check values through c and are asserted on their
        // own.
        for (v in listOf(j0_2(7), d(6), f_2(99), n_2(4), o_2(5))) assertFalse(v.isValid(emptyList<Any>()))
        assertFalse(p_2(4).isValid(emptyList()))
        assertFalse(b0_2(6).isValid(emptyList()))
        // A value of the wrong type throws instead of failing.
        assertThrows(ClassCastException::class.java) { j0_2(3).validateValue(3) }
        assertThrows(ClassCastException::class.java) { b0_2(1).c("1") }
        assertThrows(ClassCastException::class.java) { n_2(99).validateValue(5) }
    }

    @Test
    fun deviceTypeInstallerAndMinimumSdkComeFromTheContext() {
        // The shadow package manager lets the test switch system features on; at first none is
        // set, which gives an empty string.
        val pm = shadowOf(context.packageManager)
        assertEquals("", d(0).extract(context))
        pm.setSystemFeature("android.hardware.type.embedded", true)
        // Features accumulate, so the later expectations show precedence. With embedded,
        // automotive, watch and television all on, the result is tv. Before television is set,
        // watch wins, and before watch, auto wins.
        assertEquals("embedded", d(0).extract(context))
        pm.setSystemFeature("android.hardware.type.automotive", true)
        assertEquals("auto", d(0).extract(context))
        pm.setSystemFeature("android.hardware.type.watch", true)
        assertEquals("watch", d(0).extract(context))
        pm.setSystemFeature("android.hardware.type.television", true)
        assertEquals("tv", d(0).extract(context))

        assertEquals("", f_2(0).extract(context))
        context.packageManager.setInstallerPackageName(context.packageName, "my store\n")
        // The space and the newline each become an underscore, which turns my store plus a newline
        // into my_store_.
        assertEquals("my_store_", f_2(0).extract(context))

        assertEquals("21", o_2(0).getMinSdkVersion(context))
    }

    @Test
    fun contextsWithEventsAreReadFromTheDatabaseEachOnce() {
        // create(null) opens an in-memory database, so the test builds both tables itself.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)")
        for ((id, name) in listOf(1 to "cct", 2 to "flg", 3 to "idle")) {
            db.insert("transport_contexts", null, ContentValues().apply {
                put("_id", id); put("backend_name", name); put("priority", id); put("extras", if (id == 1) "x" else null)
            })
        }
        for (contextId in listOf(1, 1, 2)) db.insert("events", null, ContentValues().apply { put("context_id", contextId) })

        // Only contexts that have events come back, each once. cct appears once despite its two
        // events, flg keeps its null extras, and idle is missing. Priority equals the id inserted.
        val contexts = p_2(0).apply(db) as List<*>
        assertEquals(setOf(TransportContext("cct", 1, "x"), TransportContext("flg", 2, null)), contexts.toSet())
        assertEquals(2, contexts.size)
        db.close()
    }

    @Test
    fun eventMetadataIsGroupedByEvent() {
        // Event 1 has rows a and b and event 2 has only a, and the rows of event 1 are not
        // adjacent, so grouping must not depend on row order.
        val rows = MatrixCursor(arrayOf("event_id", "name", "value")).apply {
            addRow(arrayOf(1L, "a", "x")); addRow(arrayOf(2L, "a", "x")); addRow(arrayOf(1L, "b", "y"))
        }
        val grouped = HashMap<Long, MutableSet<Any>>()
        // apply returns null and fills the map it was given; use closes the cursor afterwards.
        assertNull(rows.use { m0_2(grouped).apply(it) })
        assertEquals(mapOf(
            1L to setOf(EventStore.Entry("a", "x"), EventStore.Entry("b", "y")),
            2L to setOf(EventStore.Entry("a", "x"))), grouped)
    }

    @Test
    fun reportIsEncodedAsUtf8JsonAndJsonIsParsed() {
        // mapOf keeps insertion order, which the expected JSON follows, and é takes two UTF-8
        // bytes, so the byte comparison checks both key order and encoding.
        val report = Report(mapOf("app" to "tarot é", "n" to 2, "ok" to true, "list" to listOf(1.5, null), "o" to mapOf("k" to "v")))
        val json = """{"app":"tarot é","n":2,"ok":true,"list":[1.5,null],"o":{"k":"v"}}"""
        assertArrayEquals(json.toByteArray(Charsets.UTF_8), n_2(0).apply(report))

        val parsed = j0_2(0).read(JsonReader(StringReader(json)))
        // Integers come back as Long, here 2L, while 1.5 stays a Double and the null list element
        // survives.
        assertEquals(mapOf("app" to "tarot é", "n" to 2L, "ok" to true, "list" to listOf(1.5, null), "o" to mapOf("k" to "v")), parsed)
    }

    @Test
    fun shareTargetSelectionIgnoresTheNextAppStart() {
        val helper = ka.g_2.a_2.a()
        // The flag starts false. The handler returns false, and afterwards ignore_next_app_start
        // reads true.
        assertFalse(helper.f.flag("ignore_next_app_start"))
        assertFalse(j0_2(0).onShareTargetSelected(ShareActionProvider(context), Intent(Intent.ACTION_SEND)))
        assertTrue(helper.f.flag("ignore_next_app_start"))
    }
}
