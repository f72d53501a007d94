/*
 * Checks single values and lists, choosing each rule by `kind`, and supplies extractors from
 * w_2.b(). The Uri overload of a passes this object to b0_2.a.
 */
package com.applovin.exoplayer2.e.i

import android.net.Uri

class b0_2(
	// Selects which of the bundled implementations runs.
	@JvmField val kind: Int
) : com.applovin.exoplayer2.e.l_2, j9.v_2<Any>, j9.j_2<Any> {
	override fun c(o: Any): Boolean {
		// Kinds 4, 9, 13, 21 and 26 need a Double from 0.0 to 1.0 inclusive, and kind 14 needs a
		// Double above zero, so kind 14 rejects 0.0 while kind 4 accepts it. Kinds 1, 2, 7, 19, 22
		// and 27 need a non-negative Int. Kinds 8, 16, 25 and all unlisted kinds need a non-empty
		// String.
		return when (kind) {
			1 -> (o as Int) >= 0
			2 -> (o as Int) >= 0
			4 -> {
				val value = o as Double
				value >= 0.0 && value <= 1.0
			}
			7 -> (o as Int) >= 0
			8 -> (o as String).length >= 1
			9 -> {
				val value = o as Double
				value >= 0.0 && value <= 1.0
			}
			13 -> {
				val value = o as Double
				value >= 0.0 && value <= 1.0
			}
			14 -> (o as Double) > 0.0
			16 -> (o as String).length >= 1
			19 -> (o as Int) >= 0
			21 -> {
				val value = o as Double
				value >= 0.0 && value <= 1.0
			}
			22 -> (o as Int) >= 0
			25 -> (o as String).length >= 1
			26 -> {
				val value = o as Double
				value >= 0.0 && value <= 1.0
			}
			27 -> (o as Int) >= 0
			else -> (o as String).length >= 1
		}
	}

	override fun isValid(list: List<Any>): Boolean {
		// Each branch gives the same result: true only for a list with one or more elements.
		return when (kind) {
			6 -> list.size >= 1
			10 -> list.size >= 1
			11 -> list.size >= 1
			12 -> list.size >= 1
			15 -> list.size >= 1
			18 -> list.size >= 1
			20 -> list.size >= 1
			23 -> list.size >= 1
			else -> list.size >= 1
		}
	}

	override fun a(
		uri: Uri,
		map: MutableMap<String, MutableList<String>>
	): Array<com.applovin.exoplayer2.e.h_2> {
		return com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
	}

	override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
		return w_2.b()
	}
}
