// Stand-in for the Firebase library's values read from the app context.
package environment

import android.content.Context

interface ContextValues {
    /** Reads one value from the context, "" when it is unknown. */
    fun interface Extractor {
        fun extract(context: Context): String
    }
}
