// Stands in for the premium-helper library: its set-up, preferences, rating, ads and analytics.
package ka

import ads.AdConfig
import ads.AdError
import ads.AdManager
import ads.AdRequest
import ads.FullScreenContentCallback
import ads.OnUserEarnedRewardListener
import ads.admob.AdMobInterstitialManager
import ads.admob.AdMobRewardedAdManager
import ads.admob.showInterstitialAdCoroutine
import adkit.AdsController
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.RewardedAdManager
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ma.b_2
import xa.e_2

/**
 * The helper: `f` its preferences, `g` its configuration, `l` its rate helper, `j` its ads.
 */
class g_2 private constructor(
    application: Application,
    val mainActivity: Class<out Activity>,
    val introActivity: Class<out Activity>,
    val g: b_2
) {
    val f = Preferences(application)
    val l = RateHelper(g, f)
    val j = Ads(application, g)
    val analytics = Analytics(application)

    /** Ignores the next app start. */
    fun f() = f.j("ignore_next_app_start", true)

    /** Whether a purchase is active. */
    fun e(): Boolean = f.h()

    /** Interstitials are not shown while a purchase is active. */
    fun getShowPolicy() = ShowPolicy { !e() }

    /**
     * Shows the interstitial once loaded (loading one if none is), through [callback]; [block]
     * holds the screen a second first, and [reload] loads the next one after the show.
     */
    fun k(activity: Activity, callback: FullScreenContentCallback?, block: Boolean, reload: Boolean) {
        val owner = activity as? LifecycleOwner ?: return
        j.interstitials.loadAd(activity, j.g, false)
        owner.lifecycleScope.launch {
            j.interstitials.showInterstitialAdCoroutine(block, activity, j.g, reload, callback)
        }
    }

    /**
     * The happy moment, [delayMs] after [activity] is resumed: the rate dialog while the rate mode
     * allows it and the user has not answered it yet, else an interstitial. [callback] runs when
     * either ends.
     */
    fun j(activity: AppCompatActivity, theme: Int, delayMs: Int, callback: (() -> Unit)?) {
        activity.lifecycleScope.launchWhenResumed {
            delay(delayMs.toLong())
            if (g.f(b_2.w) != e_2.b_2.NONE && ma.a_2.a_3.a(f, "rate_intent", "").isEmpty()) {
                e_2.e(activity.supportFragmentManager, theme, false, callback?.let { done -> e_2.Listener { done() } })
            } else {
                k(activity, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() { callback?.invoke() }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) { callback?.invoke() }
                }, false, true)
            }
        }
    }

    companion object a_2 {
        private var instance: g_2? = null

        fun a(): g_2 = instance ?: throw IllegalStateException("The premium helper is not set up")

        fun getInstance(): g_2 = a()

        /** Sets the helper up; the Application calls it first. */
        fun b(application: Application, mainActivity: Class<out Activity>, introActivity: Class<out Activity>, configuration: b_2) {
            instance = g_2(application, mainActivity, introActivity, configuration)
        }
    }
}

/**
 * The helper's own values, kept in SharedPreferences.
 */
class Preferences(context: Context) : ma.a_2 {
    private val preferences = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)

    fun j(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun flag(key: String) = preferences.getBoolean(key, false)

    /** Whether a purchase is active: nothing can be bought here, so only a test sets it. */
    fun h() = flag("has_active_purchase")

    override fun value(key: String): String? = preferences.all[key]?.toString()
}

class RateHelper(val a: b_2, val b: Preferences)

fun interface ShowPolicy {
    fun isShowAllowed(): Boolean
}

/**
 * The helper's ads: `a` the application, `g` the ad unit ids, `h_4` the rewarded provider.
 */
class Ads(val a: Application, configuration: b_2) {
    val g = AdRequest { type ->
        configuration.g(if (type == AdConfig.Type.REWARDED) b_2.REWARDED_AD_UNIT else b_2.INTERSTITIAL_AD_UNIT)
    }

    /** Rewarded loads are passed on as first loads, not reloads. */
    val d_3 = false

    /** The provider the configuration names, made when first used. */
    val h_4: AdManager? by lazy {
        if (configuration.g(b_2.ADS_PROVIDER) == "applovin") RewardedAdManager() else AdMobRewardedAdManager()
    }

    val interstitials = AdMobInterstitialManager()

    private val logger = Logger()

    /** Whether the main screen may close on Back: no exit ad is shown here, so it may. */
    @Suppress("UNUSED_PARAMETER")
    fun g(activity: Activity) = true

    fun a() = logger

    class Logger {
        fun b(message: String) {
            Log.w("PremiumHelper", message)
        }
    }
}

/**
 * Ad events, logged through Firebase Analytics.
 */
class Analytics(private val context: Context) {
    fun logAdImpression(type: AdsController.AdType, params: Bundle?) {
        val event = Bundle(params ?: Bundle()).apply { putString("ad_type", type.name.lowercase()) }
        FirebaseAnalytics.getInstance(context).a(event, "ad_impression")
    }

    fun logAdRevenue(params: Bundle) {
        FirebaseAnalytics.getInstance(context).a(params, "paid_ad_impression")
    }
}

/** Finishes the activity once the exit rating flow ends. */
class k_2(private val activity: Activity, @Suppress("UNUSED_PARAMETER") helper: g_2) : e_2.Listener {
    override fun onRateFlowComplete() = activity.finish()
}

/** The happy moment, as an action for the next activity. */
class l_2(private val helper: g_2, private val momentType: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (activity is AppCompatActivity) helper.j(activity, -1, momentType, null)
    }
}

/** An interstitial, as an action for the next activity. */
class n_2(private val helper: g_2) : (Activity) -> Unit {
    override fun invoke(activity: Activity) = helper.k(activity, null, false, true)
}

/** Hands the reward on to the app's listener. */
class o_2(@Suppress("UNUSED_PARAMETER") helper: g_2, private val listener: OnUserEarnedRewardListener) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(amount: Int) = listener.onUserEarnedReward(amount)
}

/** Hands the full-screen events on to the app's callback, if any. */
class p_2(@Suppress("UNUSED_PARAMETER") helper: g_2, private val callback: FullScreenContentCallback?) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() { callback?.onAdDismissedFullScreenContent() }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) { callback?.onAdFailedToShowFullScreenContent(adError) }
    override fun onAdShowedFullScreenContent() { callback?.onAdShowedFullScreenContent() }
    override fun onAdImpression() { callback?.onAdImpression() }
    override fun onAdClicked() { callback?.onAdClicked() }
}
