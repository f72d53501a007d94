// Stand-in for the Firebase library's version components.
package versions

import android.content.Context

interface VersionComponent {
    /** Reads the app's minimum SDK version from the context, "" when it is unknown. */
    fun interface Extractor {
        fun getMinSdkVersion(context: Context): String
    }
}
