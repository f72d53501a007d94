/*
 * Combines an extractor factory, a bundle-based creator, a device-type probe and value and list
 * validators in one object keyed by an integer kind. Only the validators read kind. The extractor
 * and bundle methods delegate elsewhere, and extract queries package-manager features.
 */
package com.applovin.exoplayer2.e.b

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2

import environment.ContextValues
import validation.ListValidator
import validation.ValueValidator

// One instance per rule; kind picks which check validateValue and isValid apply.
class d(@JvmField val kind: Int) : l_2, g_2.a_2, ContextValues.Extractor, ValueValidator,
    ListValidator {
    override fun a(uri: Uri, map: MutableMap<String, MutableList<String>>): Array<h_2> =
        b0_2.a(this, uri, map)

    override fun fromBundle(bundle: Bundle): g_2 = com.applovin.exoplayer2.j.i_2.b(bundle)
    override fun extract(context: Context): String {
        val sdk = Build.VERSION.SDK_INT
        // The first match wins, so a device reporting both television and watch features yields
        // "tv". Automotive is queried only from API 23 and embedded only from API 26. Anything
        // else yields an empty string.
        return when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            sdk >= Build.VERSION_CODES.M && context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            sdk >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    override fun createExtractors(): Array<h_2> = b_2.d()
    /**
     * Casts before checking, so a null or wrong-typed value throws. Kind 17 rejects 0.0, while
     * kind 20 accepts 0.0 through 1.0 inclusive.
     */
    override fun validateValue(value: Any?): Boolean = when (kind) {
        3 -> (value as String).length >= 1
        4 -> (value as String).length >= 1
        7 -> (value as Int) >= 0
        8 -> (value as Int) >= 0
        9 -> (value as String).length >= 1
        14 -> (value as String).length >= 1
        17 -> (value as Double) > 0.0
        18 -> (value as String).length >= 1
        20 -> (value as Double) in 0.0..1.0
        23 -> (value as Int) >= 0
        27 -> (value as Int) >= 0
        else -> (value as Int) >= 0
    }

    /**
     * Every kind, listed or not, requires at least one element.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        6 -> list.size >= 1
        10 -> list.size >= 1
        13 -> list.size >= 1
        15 -> list.size >= 1
        16 -> list.size >= 1
        19 -> list.size >= 1
        22 -> list.size >= 1
        24 -> list.size >= 1
        25 -> list.size >= 1
        else -> list.size >= 1
    }
}
