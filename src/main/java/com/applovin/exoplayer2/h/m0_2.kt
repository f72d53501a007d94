/*
 * Wraps one captured object, c, behind several callback interfaces. Each method casts c to the
 * type it needs, so only the methods that match what was passed in can run without a
 * ClassCastException. apply fills the map held in c in place rather than returning a new one.
 */
package com.applovin.exoplayer2.h

import android.database.Cursor

import com.yandex.mobile.ads.impl.m70
import com.yandex.mobile.ads.impl.n8_2
import com.yandex.mobile.ads.impl.um

import lists.ListSource

import persistence.EventStore

class m0_2(@JvmField val c: Any?) :
    s_2.a_2, EventStore.Function, ListSource.Provider, m70.a_2 {
    override fun getList(): List<Any?> {
        return c as List<Any?>
    }

    /**
     * Groups cursor rows by the id in column 0; each row adds an Entry built from columns 1 and 2,
     * and the method always returns null.
     */
    override fun apply(value: Any?): Any? {
        val result: MutableMap<Long, MutableSet<Any>> = c as MutableMap<Long, MutableSet<Any>>
        val cursor = value as Cursor
        // moveToNext returns false after the last row, so an empty cursor leaves the map
        // unchanged.
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)
            var entries: MutableSet<Any>? = result[eventId]
            // The set is created only the first time an id appears, so two rows with id 7 end up
            // in one set under key 7.
            if (entries == null) {
                entries = HashSet()
                result[eventId] = entries
            }
            entries.add(
                EventStore.Entry(
                    cursor.getString(1),
                    cursor.getString(2)
                )
            )
        }
        return null
    }

    override fun createProgressiveMediaExtractor(): s_2 {
        return u_2.a_2.b(c as com.applovin.exoplayer2.e.l_2)
    }

    override fun invoke(value: Any?) {
        um.T(c as n8_2.a_2, value as n8_2)
    }
}
