/*
 * Drops any click arriving within defaultInterval milliseconds of the last accepted one, timed by
 * elapsedRealtime, and forwards the rest to onSafeClick.
 */
package com.dalnovia.dailytarotfree.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(
	private var defaultInterval: Int = 1000,
	private val onSafeClick: (View) -> Unit) : View.OnClickListener {

	private var lastTimeClicked: Long = 0

	override fun onClick(v: View) {
		if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) 
		{
			return
		}
		lastTimeClicked = SystemClock.elapsedRealtime()
		onSafeClick(v)
	}
}
