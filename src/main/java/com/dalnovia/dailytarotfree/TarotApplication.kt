/*
 * Configures the app's shared helper once per process: g_2.a_2.b receives the application, the
 * home and onboarding activities and a b_2 of settings that selects AdMob with one rewarded and
 * one interstitial unit.
 */
package com.dalnovia.dailytarotfree

import android.app.Application
import com.dalnovia.dailytarotfree.presentation.home.HomeActivity
import com.dalnovia.dailytarotfree.presentation.onboarding.OnBoardingActivity
import ka.g_2
import ma.b_2
import xa.e_2

class TarotApplication : Application() {

    override fun onCreate() {
        // super.onCreate runs first, and Application.onCreate precedes every activity, so this
        // setup is in place before HomeActivity or OnBoardingActivity starts.
        super.onCreate()
        // Rating on exit is offered once the user has said they would rate. The ad unit ids are
        // Google's published test ids.
        g_2.a_2.b(this, HomeActivity::class.java, OnBoardingActivity::class.java, b_2(
            b_2.C to true,
            b_2.w to e_2.b_2.VALIDATE_INTENT,
            b_2.z to "https://www.example.com/privacy-policy",
            b_2.y to "https://www.example.com/terms",
            b_2.ADS_PROVIDER to "admob",
            b_2.REWARDED_AD_UNIT to "ca-app-pub-3940256099942544/5224354917",
            b_2.INTERSTITIAL_AD_UNIT to "ca-app-pub-3940256099942544/1033173712"
        ))
    }
}
