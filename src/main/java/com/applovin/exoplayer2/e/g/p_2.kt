/*
 * Bundles several small implementations into one class, with `kind` choosing which check runs.
 * apply joins transport_contexts with events and passes the cursor to t_2.s. c tests one value
 * against a type-specific range, and isValid accepts any non-empty list. The Uri overload of a
 * hands this object to b0_2.a, and createExtractors returns e_2.e().
 */
package com.applovin.exoplayer2.e.g

import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.applovin.exoplayer2.e.b0_2

import j9.v_2

import x0.t_2

class p_2(
	// Selects which of the bundled implementations runs.
	@JvmField val kind: Int
) : com.applovin.exoplayer2.e.l_2, t_2.a_2<SQLiteDatabase, Any>, g9.k_2, v_2<Any>, j9.j_2<Any> {

	// Loads the transport contexts that still have events stored.
	override fun apply(o: SQLiteDatabase): Any {
		// DISTINCT makes a context with many events come back as one row, and the empty array
		// means the query has no bind arguments.
		val cursor = o.rawQuery(
			"SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
			arrayOf<String>()
		)
		val mapper = androidx.constraintlayout.core.state.h_2(2)
		return t_2.s(cursor, mapper)
	}

	override fun c(o: Any): Boolean {
		// Kind 26 needs a Double from 0.0 to 1.0 inclusive, kinds 8 and 10 need a non-empty
		// String, and every other kind needs an Int of zero or more. A value of another type
		// throws ClassCastException.
		return when (kind) {
			5 -> (o as Int) >= 0
			8 -> (o as String).length >= 1
			9 -> (o as Int) >= 0
			10 -> (o as String).length >= 1
			13 -> (o as Int) >= 0
			18 -> (o as Int) >= 0
			19 -> (o as Int) >= 0
			20 -> (o as Int) >= 0
			21 -> (o as Int) >= 0
			22 -> (o as Int) >= 0
			25 -> (o as Int) >= 0
			26 -> {
				val value = o as Double
				value >= 0.0 && value <= 1.0
			}
			else -> (o as Int) >= 0
		}
	}

	override fun isValid(list: List<Any>): Boolean {
		// Every branch, else included, asks for at least one element.
		return when (kind) {
			4 -> list.size >= 1
			6 -> list.size >= 1
			7 -> list.size >= 1
			11 -> list.size >= 1
			12 -> list.size >= 1
			14 -> list.size >= 1
			15 -> list.size >= 1
			16 -> list.size >= 1
			17 -> list.size >= 1
			23 -> list.size >= 1
			24 -> list.size >= 1
			27 -> list.size >= 1
			else -> list.size >= 1
		}
	}

	override fun a(): Boolean {
		return true
	}

	override fun a(
		uri: Uri,
		map: MutableMap<String, MutableList<String>>
	): Array<com.applovin.exoplayer2.e.h_2> {
		return b0_2.a(this, uri, map)
	}

	override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
		return e_2.e()
	}
}
