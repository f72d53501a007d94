/*
 * Folds each finished load into the process-wide AdStats and logs the totals. Example: loads of
 * 120 ms and then 80 ms give 2 loads and 200 ms in total.
 */
package analytics

import android.util.Log
import stats.AdLoadEvent

object Analytics {

    /**
     * Adds the load to its totals and logs its time.
     */
    fun report(event: AdLoadEvent) {
        event.stats.loadCount++
        event.stats.totalLoadTimeMs += event.loadTimeMs
        Log.i("Analytics", "Ad load: ${event.loadTimeMs} ms (loads: ${event.stats.loadCount}, total: ${event.stats.totalLoadTimeMs} ms)")
    }
}
