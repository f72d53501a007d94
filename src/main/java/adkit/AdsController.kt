/*
 * Namespaces the native ad type and the native load callback, which is simply a PremiumCallback.
 */
package adkit

import ads.PremiumCallback

object AdsController {

    enum class AdType { NATIVE }

    interface NativeAdLoad {
        /**
         * Told how a native ad load ended.
         */
        interface Callback : PremiumCallback
    }
}
