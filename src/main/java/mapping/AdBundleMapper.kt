/*
 * Turns a paid AppLovin ad into the Bundle that DefaultRevenueListener logs, with the revenue
 * stored as a double under the key value.
 */
package mapping

import android.os.Bundle
import com.applovin.mediation.MaxAd

object AdBundleMapper {

    /**
     * The revenue parameters of a paid AppLovin ad; AppLovin reports revenue in US dollars.
     */
    fun toBundle(ad: MaxAd): Bundle = Bundle().apply {
        putString("ad_unit_id", ad.adUnitId)
        putString("network", ad.networkName)
        putDouble("value", ad.revenue)
        putString("currency", "USD")
    }
}
