/*
 * Singleton AppLovin revenue listener: each paid ad becomes a Bundle through AdBundleMapper and
 * goes to logAdRevenue on the analytics reached through g_2.a_2.a().
 */
package com.android.billingclient.api

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import ka.g_2
import mapping.AdBundleMapper

/**
 * Logs the revenue of each paid rewarded ad.
 */
class DefaultRevenueListener private constructor() : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        g_2.a_2.a().analytics.logAdRevenue(AdBundleMapper.toBundle(ad))
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultRevenueListener()
    }
}
