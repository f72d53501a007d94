// Stands in for the premium-helper library's premium offering; billing here sells nothing.
package ya

import android.app.Activity
import android.app.AlertDialog

class b_2 {
    companion object a_2 {
        /** Shows the offering, naming where it was opened from. */
        @Suppress("UNUSED_PARAMETER")
        fun a(activity: Activity, source: String, theme: Int) {
            AlertDialog.Builder(activity)
                .setTitle("Premium")
                .setMessage("Opened from: $source\nNo purchase can be made in this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
