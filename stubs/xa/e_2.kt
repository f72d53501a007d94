// Stands in for the premium-helper library's rate dialog.
package xa

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cb.d0
import ka.g_2

/**
 * Asks whether the user enjoys the app. "Rate" stores "rate_intent" = "positive" and opens the
 * store page; "Not now" stores "negative". The listener is told when the dialog closes.
 */
class e_2 : DialogFragment() {

    /** When rating is offered on exit: always, never, or once the user has said they would rate. */
    enum class b_2 { ALL, NONE, VALIDATE_INTENT }

    fun interface Listener {
        fun onRateFlowComplete()
    }

    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val preferences = g_2.a_2.a().f
        return AlertDialog.Builder(activity)
            .setTitle("Rate this app")
            .setMessage("Do you enjoy this app?")
            .setPositiveButton("Rate") { _, _ ->
                preferences.put("rate_intent", "positive")
                d0.n(activity, "https://play.google.com/store/apps/details?id=${activity.packageName}")
            }
            .setNegativeButton("Not now") { _, _ -> preferences.put("rate_intent", "negative") }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onRateFlowComplete()
        listener = null
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun e(fragmentManager: FragmentManager, theme: Int, onExit: Boolean, listener: Listener?) {
            e_2().also { it.listener = listener }.show(fragmentManager, "RATE_DIALOG")
        }

        /** The rate dialog on leaving the main screen. */
        fun c(activity: Activity, listener: Listener) =
            e((activity as FragmentActivity).supportFragmentManager, -1, true, listener)
    }
}
