// Stands in for Firebase Analytics: each event and its parameters are written to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    @Suppress("DEPRECATION")
    fun a(params: Bundle, event: String) {
        // Events only reach the log here; Firebase Analytics records and uploads them.
        Log.i("FirebaseAnalytics", "$event " + params.keySet().sorted().joinToString(", ", "{", "}") { "$it=${params.get(it)}" })
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
    }

    companion object {
        private val INSTANCE = FirebaseAnalytics()

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): FirebaseAnalytics = INSTANCE
    }
}
