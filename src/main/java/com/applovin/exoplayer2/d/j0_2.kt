/*
 * Bundles several callback interfaces into one object keyed by an integer kind. validateValue and
 * isValid switch on kind to choose a check, while release, read and share selection ignore kind
 * and forward elsewhere.
 */
package com.applovin.exoplayer2.d

import android.content.Intent
import android.util.JsonReader

import androidx.appcompat.widget.ShareActionProvider

import com.dalnovia.dailytarotfree.presentation.tarot.TarotActivity

import parsing.JsonParsers
import validation.ListValidator
import validation.ValueValidator

// One instance per rule; kind picks which check validateValue and isValid apply.
class j0_2(@JvmField val kind: Int) :
    h_2.a_2, JsonParsers.ElementParser,
    ShareActionProvider.OnShareTargetSelectedListener, ValueValidator, ListValidator {

    override fun release() {
        k0_2.a()
    }

    /**
     * Casts before checking, so a null or wrong-typed value throws instead of returning false. The
     * range for kind 22 includes both 0.0 and 1.0.
     */
    override fun validateValue(value: Any?): Boolean = when (kind) {
        3 -> (value as String).length >= 1
        4 -> (value as Int) > 0
        5 -> (value as String).length >= 1
        8 -> (value as Int) >= 0
        11 -> (value as Int) > 0
        16 -> (value as Int) >= 0
        21 -> (value as Int) >= 0
        22 -> (value as Double) in 0.0..1.0
        else -> (value as Int) >= 0
    }

    /**
     * Only kind 20 needs two entries. Every other kind, listed or not, needs one, so an empty list
     * always fails.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        7 -> list.size >= 1
        10 -> list.size >= 1
        12 -> list.size >= 1
        13 -> list.size >= 1
        15 -> list.size >= 1
        18 -> list.size >= 1
        20 -> list.size >= 2
        23 -> list.size >= 1
        25 -> list.size >= 1
        26 -> list.size >= 1
        27 -> list.size >= 1
        else -> list.size >= 1
    }

    override fun read(reader: JsonReader): Any? = JsonParsers.parseElement(reader)
    override fun onShareTargetSelected(provider: ShareActionProvider, intent: Intent): Boolean =
        TarotActivity.handleShareTargetSelected.onShareTargetSelected(provider, intent)
}
