package com.dalnovia.dailytarotfree.util

import ads.AdError
import ads.FullScreenContentCallback
import ads.OnUserEarnedRewardListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import cb.d
import cb.d0
import cb.u_2
import com.dalnovia.dailytarotfree.R
import ka.g_2
import ka.l_2
import ka.n_2
import ka.o_2
import ka.p_2
import ma.b_2

/**
 * Shortcuts for ads, rating and premium features
 */
object PhUtils
{

    const val STORAGE_BASE_URL = "storage_base_url"
    const val STORAGE_BASE_URL_DEFAULT = "https://storage.example"

    // The getter has no backing field, so every read looks the value up again, with
    // STORAGE_BASE_URL_DEFAULT as the fallback.
    @JvmStatic
    val storageBaseUrlConfig: String
        get() = ma.a_2.a_3.a(g_2.a_2.a().g, STORAGE_BASE_URL, STORAGE_BASE_URL_DEFAULT)

    /**
     * Shows the default rate dialog.
     * You have to pass the [supportFragmentManager] which is basically used for launching
     * the dialog.
     */
    @JvmStatic
    fun showRateDialog(supportFragmentManager: FragmentManager)
    {
        g_2.a_2.a()
        xa.e_2.e(supportFragmentManager, -1, false, null)
    }

    /**
     * Opens an email to the support.
     */
    @JvmStatic
    fun sendEmail(activity: Activity)
    {
        val supportEmail = activity.getString(R.string.zipoapps_support_email)
        val supportVipEmail = activity.getString(R.string.zipoapps_vip_support_email)
        u_2.e(activity, supportEmail, supportVipEmail)
    }

    /**
     * Marks the intro as complete
     */
    @JvmStatic
    fun setIntroComplete(complete: Boolean)
    {
        g_2.a_2.a().f.j("intro_complete", complete)
    }

    /**
     * Shortcut for ignoring the next App Start.
     */
    @JvmStatic
    fun ignoreNextAppStart()
    {
        g_2.a_2.a().f()
    }

    /**
     * Shows EXIT ad or the default rate dialog based on the configuration
     */
    @JvmStatic
    fun onMainActivityBackPressed(activity: Activity): Boolean
    {
        val premiumHelper = g_2.a_2.a()
        val rateHelper = premiumHelper.l
        val configuration = rateHelper.a
        // The rate dialog needs both this flag and a mode that allows it. VALIDATE_INTENT needs a
        // stored "rate_intent" of exactly "positive"; the "" fallback never matches.
        var showRate = configuration.g(b_2.C)

        if (showRate)
        {
            // This `when` is an expression over the enum, so a new mode will not compile until it
            // is handled here.
            showRate = when (configuration.f(b_2.w))
            {
                xa.e_2.b_2.ALL -> true
                xa.e_2.b_2.NONE -> false
                xa.e_2.b_2.VALIDATE_INTENT -> ma.a_2.a_3.a(rateHelper.b, "rate_intent", "") == "positive"
            }
        }

        if (showRate)
        {
            xa.e_2.c(activity, ka.k_2(activity, premiumHelper))
            // Returns false whenever the rate dialog is shown; otherwise the result comes from
            // premiumHelper.j.g.
            return false
        }

        return premiumHelper.j.g(activity)
    }

    /**
     * Forces the light theme
     */
    @JvmStatic
    fun setDayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    /**
     * Shows an interstitial ad unless a purchase is active; [onCompleted] runs when the ad
     * is dismissed or fails to show
     */
    @JvmStatic
    @JvmOverloads
    fun showInterstitial(activity: Activity, onCompleted: (() -> Unit)? = null)
    {
        // With an active purchase, onCompleted runs at once, so callers continue the same way with
        // or without an ad.
        if (hasActivePurchase())
        {
            onCompleted?.invoke()
            return
        }

        // Dismissal and failure to show both run onCompleted, so the caller resumes either way.
        val fullScreenContentCallback = object : FullScreenContentCallback()
        {
            override fun onAdDismissedFullScreenContent()
            {
                onCompleted?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError)
            {
                onCompleted?.invoke()
            }
        }

        g_2.a_2.a().k(activity, fullScreenContentCallback, false, true)
    }

    /**
     * Show REWARDED ad
     */
    @JvmStatic
    fun showRewardedAd(activity: Activity, rewardedAdCallback: OnUserEarnedRewardListener, dismissCallback: FullScreenContentCallback?)
    {
        val premiumHelper = g_2.a_2.a()
        // When this check fails, nothing is shown and neither callback is invoked.
        if (!premiumHelper.f.h())
        {
            val rewardedAdCallbackInternal = o_2(premiumHelper, rewardedAdCallback)
            val customDismissCallbackWrapper = p_2(premiumHelper, dismissCallback)
            val adManager = premiumHelper.j
            // A null h_4 skips the call silently; loadRewardedAd logs in the same case.
            adManager.h_4?.showRewardedAd(adManager.a, adManager.g, activity, rewardedAdCallbackInternal, customDismissCallbackWrapper)
        }
    }

    /**
     * Shows the happy moment after the next [Activity] is started
     */
    @JvmStatic
    fun showHappyMomentOnNextActivity(activity: AppCompatActivity, momentType: Int = 0)
    {
        val premiumHelper = g_2.a_2.a()
        d.a(activity, l_2(premiumHelper, momentType))
    }

    /**
     * Shows an interstitial ad after the next [Activity] is started
     */
    @JvmStatic
    fun showInterstitialOnNextActivity(activity: Activity)
    {
        d.a(activity, n_2(g_2.a_2.a()))
    }

    /**
     * Triggers the happy moment
     */
    @JvmStatic
    fun onHappyMoment(activity: Activity, momentType: Int = 0)
    {
        // Activities that are not AppCompatActivity get no happy moment.
        if (activity is AppCompatActivity)
            g_2.a_2.a().j(activity, -1, momentType, null)
    }

    /**
     * Triggers the happy moment and passes the [callback] along.
     */
    fun onHappyMoment(activity: Activity, callback: () -> Unit)
    {
        if (activity is AppCompatActivity)
            g_2.a_2.a().j(activity, -1, 0, callback)
    }

    /**
     * Opens Privacy Policy link on the web browser
     */
    @JvmStatic
    fun showPrivacyPolicy(activity: Activity)
    {
        val url = g_2.a_2.a().g.g(b_2.z)
        d0.n(activity, url)
    }

    /**
     * Opens Terms and Conditions link on the web browser
     */
    @JvmStatic
    fun showTermsAndConditions(activity: Activity)
    {
        val url = g_2.a_2.a().g.g(b_2.y)
        d0.n(activity, url)
    }

    /**
     * Opens given url
     */
    @JvmStatic
    fun openUrl(context: Context, url: String)
    {
        d0.n(context, url)
    }

    /**
     * Shares PlayStore App URL
     */
    fun shareMyApp(context: Context)
    {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${context.packageName}&referrer=utm_source%3Dshare_my_app")
        sendIntent.type = "text/plain"
        // A null title leaves the chooser with the system default title.
        val shareIntent = Intent.createChooser(sendIntent, null)
        context.startActivity(shareIntent)
        // Runs only after startActivity returns, so it is skipped if starting the chooser throws.
        g_2.a_2.a().f()
    }

    /**
     * Loads a rewarded ad which will be used the next time a rewarded ad is shown
     */
    @JvmStatic
    fun loadRewardedAd(activity: Activity)
    {
        with(g_2.a_2.a())
        {
            if (!f.h())
            {
                val rewardedAd = j.h_4
                if (rewardedAd != null)
                    rewardedAd.loadRewardedAd(activity, j.g, j.d_3, null)
                else
                    j.a().b("loadRewardedAd()-> AdManager is not initialized !")
            }
        }
    }

    fun showPremiumOffering(activity: Activity, source: String)
    {
        g_2.a_2.a()
        ya.b_2.a_2.a(activity, source, -1)
    }

    /**
     * @return true if the user has an active purchase
     */
    fun hasActivePurchase() : Boolean = g_2.a_2.a().e()
}
