/*
 * Combines an extractor factory, a bundle-based creator, an installer lookup and value and list
 * validators in one object keyed by an integer kind. Only the validators read kind. The other
 * methods delegate or query the package manager directly.
 */
package com.applovin.exoplayer2.e.c

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.m.o_2
import com.google.firebase.FirebaseCommonRegistrar

import environment.ContextValues
import validation.ListValidator
import validation.ValueValidator

// One instance per rule; kind picks which check validateValue and isValid apply.
class f_2(@JvmField val kind: Int) : l_2, g_2.a_2, ContextValues.Extractor, ValueValidator,
    ListValidator {
    override fun createExtractors(): Array<h_2> = b_2.e()
    override fun fromBundle(bundle: Bundle): g_2 = o_2.b(bundle)
    override fun a(uri: Uri, map: MutableMap<String, MutableList<String>>): Array<h_2> =
        b0_2.a(this, uri, map)

    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // When the platform records no installer for this package, the lookup returns null. The
        // result is then an empty string, and the mapper is never called.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    /**
     * Casts before checking, so a null or wrong-typed value throws. Kind 17 rejects 0.0, while
     * kinds 21, 24 and 25 accept 0.0 through 1.0 inclusive.
     */
    override fun validateValue(value: Any?): Boolean = when (kind) {
        3 -> (value as String).length >= 1
        4 -> (value as String).length >= 1
        5 -> (value as Int) >= 0
        7 -> (value as Int) >= 0
        11 -> (value as Int) >= 0
        12 -> (value as String).length >= 1
        14 -> (value as String).length >= 1
        17 -> (value as Double) > 0.0
        19 -> (value as Int) >= 0
        20 -> (value as String).length >= 1
        21 -> (value as Double) in 0.0..1.0
        22 -> (value as String).length >= 1
        23 -> (value as Int) >= 0
        24 -> (value as Double) in 0.0..1.0
        25 -> (value as Double) in 0.0..1.0
        28 -> (value as Int) >= 0
        else -> (value as Int) >= 0
    }

    /**
     * Every kind requires at least one element, so an empty list always fails.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        6 -> list.size >= 1
        8 -> list.size >= 1
        10 -> list.size >= 1
        13 -> list.size >= 1
        16 -> list.size >= 1
        18 -> list.size >= 1
        else -> list.size >= 1
    }
}
