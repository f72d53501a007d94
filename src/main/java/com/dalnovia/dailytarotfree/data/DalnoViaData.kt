/*
 * Gives app-wide constants and helpers. It parses the card list from a raw JSON resource, and
 * tells a first session apart by a stored open count of exactly one. It also checks whether two
 * other apps are installed, by looking up their package names.
 */
package com.dalnovia.dailytarotfree.data

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalnovia.dailytarotfree.R
import com.dalnovia.dailytarotfree.util.PreferencesClient

object DalnoViaData {

    const val SETTINGS_CROSS_PROMOTION = false

    const val TAROT_LOADING_DELAY = 3000L

    fun getCards(context: Context): List<Card> {
        // Reads the whole resource into one string; use closes the reader even if reading throws.
        val json: String = context.resources.openRawResource(R.raw.cards1).bufferedReader().use { it.readText() }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Card
        // objects rather than plain maps.
        val listType = object : TypeToken<ArrayList<Card>>() {}.type
        return Gson().fromJson(json, listType)
    }

    /**
     * True if the app has been open for the first time
     */
    fun isFirstSession(context: Context?): Boolean {
        return PreferencesClient.getInstance(context).openCount == 1
    }

    fun isTarotixInstalled(context: Context): Boolean {
        return try {
            val pm = context.packageManager
            // getApplicationInfo throws NameNotFoundException for an absent package, so reaching
            // the next line means the app is installed.
            pm.getApplicationInfo("com.tarotix.tarotreading", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isTarottumInstalled(context: Context): Boolean {
        return try {
            val pm = context.packageManager
            pm.getApplicationInfo("com.tarottum.tarot", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
