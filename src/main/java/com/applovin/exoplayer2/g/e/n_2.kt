/*
 * Implements several callback and validator interfaces in one class, where the constructor's kind
 * decides how values are checked. The list check, evaluate, fromBundle and apply behave the same
 * for every kind: the first three return a non-empty test or a delegated result, and apply turns a
 * Report into UTF-8 bytes.
 */
package com.applovin.exoplayer2.g.e

import android.os.Bundle

import com.applovin.exoplayer2.x_2

import encoding.ReportEncoding

import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

import report.Report

import transport.Transformer

import validation.ListValidator
import validation.ValueValidator

// kind selects which of the grouped implementations this instance performs.
class n_2(@JvmField val kind: Int) :
    g_2.a_2, com.applovin.exoplayer2.g_2.a_2, Transformer, ValueValidator, ListValidator {
    /**
     * Each branch casts value to the type it expects, so a value of another type, or null, throws
     * instead of returning false.
     */
    override fun validateValue(value: Any?): Boolean {
        return when (kind) {
            3 -> (value as Int) >= 0
            5 -> (value as Int) >= 0
            10 -> (value as String).length >= 1
            11 -> (value as Int) >= 0
            15 -> (value as Int) >= 0
            // Accepts the closed range 0.0 to 1.0: 0.5 passes, while 1.5 and -0.1 fail.
            16 -> (value as Double) >= 0.0 && value <= 1.0
            17 -> (value as Int) >= 0
            19 -> (value as Int) >= 0
            20 -> (value as Int) >= 0
            21 -> (value as Int) >= 0
            22 -> (value as Int) >= 0
            else -> (value as String).length >= 1
        }
    }

    /**
     * Every kind, listed or not, gives the same result: true only when the list has at least one
     * element.
     */
    override fun isValid(list: List<Any?>): Boolean {
        return when (kind) {
            4 -> list.size >= 1
            6 -> list.size >= 1
            7 -> list.size >= 1
            12 -> list.size >= 1
            13 -> list.size >= 1
            14 -> list.size >= 1
            24 -> list.size >= 1
            26 -> list.size >= 1
            27 -> list.size >= 1
            28 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        // The result comes straight from g_2.c and does not depend on kind.
        return g_2.c(first, second, third, fourth, fifth)
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return x_2.c(bundle)
    }

    override fun apply(value: Any?): ByteArray {
        val report = value as Report
        val encoder = ReportEncoding.ENCODER
        val writer = StringWriter()
        // If encoding throws IOException, the exception is dropped and whatever text reached the
        // writer before it is still returned.
        try {
            encoder.encode(report, writer)
        } catch (iOException: IOException) {
        }
        // Naming UTF-8 keeps the byte output independent of the platform's default charset.
        return writer.toString().toByteArray(Charset.forName("UTF-8"))
    }
}
