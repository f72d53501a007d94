/*
 * Implements value and list validators, a version extractor and a bundle factory in one class,
 * with the constructor's kind choosing only how values are checked. Lists pass for every kind when
 * they are non-empty. getMinSdkVersion reads the app's declared minimum SDK from the Context, and
 * fromBundle delegates to c_2.e_2.b.
 */
package com.applovin.exoplayer2.j

import android.content.Context
import android.os.Build
import android.os.Bundle

import validation.ListValidator
import validation.ValueValidator

import versions.VersionComponent

// kind selects which of the grouped implementations this instance performs.
class o_2(@JvmField val kind: Int) :
    com.applovin.exoplayer2.g_2.a_2, VersionComponent.Extractor, ValueValidator, ListValidator {

    /**
     * The else branch expects an Int, so any unlisted kind casts to Int.
     */
    override fun validateValue(value: Any?): Boolean {
        // Kinds 2, 8, 16 and 19 need a non-empty String, and 17 and 20 need a Double from 0.0 to
        // 1.0. Every other kind needs an Int of zero or more, so kind 4 with -1 fails, and a value
        // of the wrong type throws.
        return when (kind) {
            2 -> (value as String).length >= 1
            4 -> (value as Int) >= 0
            6 -> (value as Int) >= 0
            7 -> (value as Int) >= 0
            8 -> (value as String).length >= 1
            10 -> (value as Int) >= 0
            16 -> (value as String).length >= 1
            17 -> (value as Double) >= 0.0 && value <= 1.0
            19 -> (value as String).length >= 1
            20 -> (value as Double) >= 0.0 && value <= 1.0
            25 -> (value as Int) >= 0
            26 -> (value as Int) >= 0
            else -> (value as Int) >= 0
        }
    }

    override fun isValid(list: List<Any?>): Boolean {
        // Every kind gives the same answer: true only when the list has at least one element.
        return when (kind) {
            5 -> list.size >= 1
            9 -> list.size >= 1
            11 -> list.size >= 1
            12 -> list.size >= 1
            13 -> list.size >= 1
            14 -> list.size >= 1
            15 -> list.size >= 1
            18 -> list.size >= 1
            21 -> list.size >= 1
            23 -> list.size >= 1
            24 -> list.size >= 1
            27 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    /**
     * Returns the app's declared minimum SDK as decimal text, such as "21". An empty string is
     * returned below API 24 or when applicationInfo is null.
     */
    override fun getMinSdkVersion(context: Context): String {
        // minSdkVersion is only available from API 24.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return ""
        }
        // When applicationInfo is null, the ?. call skips this block, so control reaches the
        // empty-string return below.
        context.applicationInfo?.let {
            return it.minSdkVersion.toString()
        }
        return ""
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        // Delegates to c_2.e_2.b; the result does not depend on kind.
        return c_2.e_2.b(bundle)
    }
}
