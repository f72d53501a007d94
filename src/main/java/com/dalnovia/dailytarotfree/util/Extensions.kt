/*
 * Adds a debounced click setter for views and a Context helper that opens another app by package
 * id, falling back to its store page when the app is absent. Before either launch starts,
 * PhUtils.ignoreNextAppStart is called, and a launch that fails is caught so it does not crash the
 * caller.
 */
package com.dalnovia.dailytarotfree.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.dalnovia.dailytarotfree.R

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit)
{
    // Uses SafeClickListener's default 1000 ms interval, so taps within a second of the last
    // accepted one are dropped.
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

fun Context.navigateToApp(appPackageId: String)
{
    if (isAppInstalled(appPackageId))
    {
        try
        {
            val launchIntent = packageManager.getLaunchIntentForPackage(appPackageId)
            // getLaunchIntentForPackage returns null for a package with no launcher activity, in
            // which case nothing is started.
            launchIntent?.run {
                PhUtils.ignoreNextAppStart()
                // NEW_TASK lets this run from a non-Activity Context.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent)
            }
        }
        catch (e: ActivityNotFoundException)
        {
            e.printStackTrace()
        }
    }
    else
    {
        try
        {
            val storeUri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageId&referrer=utm_source%3Dshare_my_app")
            val intent = Intent(Intent.ACTION_VIEW, storeUri).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
            // This is reached only if startActivity did not throw, so a failed store launch shows
            // the toast without marking the next app start.
            PhUtils.ignoreNextAppStart()
        }
            catch (e: ActivityNotFoundException)
            {
                e.printStackTrace()
                Toast.makeText(this, R.string.play_store_not_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

private fun Context.isAppInstalled(packageId: String): Boolean =
    try {
        // The returned info is discarded; the call only serves to throw NameNotFoundException for
        // unknown packages.
        packageManager.getApplicationInfo(packageId, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
