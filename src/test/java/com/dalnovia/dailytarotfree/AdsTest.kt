/*
 * Robolectric tests for the app's ads: the rewarded ad that redraws a daily card, the interstitial
 * events seen after helper.k is called, the purchase that turns ads off, and the paid-impression
 * events both ad SDKs log. Each test starts from the fresh state that RoboBase sets up. It drives
 * activities with tap, idle and waitFor, then reads outcomes from preferences, view visibility,
 * ShadowLog tags and the event lists that loadCallback and recorder fill. System properties such
 * as ads_provider and the ad unit names are set before the activity under test starts, and
 * RoboBase puts them back after each test.
 */
package com.dalnovia.dailytarotfree

import ads.AdLoadError
import ads.OnUserEarnedRewardListener
import ads.PremiumCallback
import ads.admob.AdMobRewardedAdManager
import adkit.AdsController
import android.view.View
import android.widget.TextView
import app.ads.PaidAdRevenueListener
import app.ads.RewardedAdManager
import com.applovin.mediation.MaxAd
import com.dalnovia.dailytarotfree.data.DalnoViaData
import com.dalnovia.dailytarotfree.presentation.home.HomeActivity
import com.dalnovia.dailytarotfree.presentation.tarot.TarotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stats.AdStats
import util.PHResult

@RunWith(RobolectricTestRunner::class)
class AdsTest : RoboBase() {

    /**
     * Gives the current load result of whichever rewarded manager type helper.j.h_4 holds, AdMob
     * or AppLovin. Null means nothing has finished loading yet or the field holds another type, so
     * tests wait for a non-null value before tapping the reward button; a failed load also counts
     * as non-null.
     */
    private fun loaded(): PHResult<*>? = when (val provider = helper.j.h_4) {
        is AdMobRewardedAdManager -> provider.result.value
        is RewardedAdManager -> provider.result.value
        else -> null
    }

    /**
     * Records load outcomes as strings so a test can compare the whole sequence at once; failures
     * carry code and domain, so a load with an empty unit is expected to read "load failed -1
     * undefined".
     */
    private fun loadCallback(events: MutableList<String>) = object : PremiumCallback {
        override fun onSuccess() { events += "loaded" }
        override fun onFailure(error: AdLoadError) { events += "load failed ${error.code} ${error.domain}" }
    }

    /** The day's cards are 0 to 3; the reward must draw another one and store it for work. */
    private fun storeDay() {
        // Fixing the four positions to 0..3 lets a redrawn card be told apart: any position
        // outside 0..3 afterwards can only have come from the reward button.
        prefs.dailyLoveCardPosition = 0; prefs.dailyMoneyCardPosition = 1
        prefs.dailyWorkCardPosition = 2; prefs.dailyHappinessCardPosition = 3
    }

    /**
     * Shared body of both rewarded tests. It draws the work card (reading position 2) and waits
     * for a rewarded result before tapping. Afterwards the work position must have left 0..3, the
     * shown name must equal the new card's English title, and the button must be gone. The extra
     * 3000 ms idle gives the loading overlay time to close before it is checked hidden.
     */
    private fun refreshWork(): TarotActivity {
        storeDay()
        val tarot = drawCard(2)
        waitFor { loaded() != null }
        tap(tarot.findViewById(R.id.rewardedButton))
        assertTrue(prefs.dailyWorkCardPosition !in 0..3)
        assertEquals(DalnoViaData.getCards(app)[prefs.dailyWorkCardPosition].titleEn,
            tarot.findViewById<TextView>(R.id.tarotCardName).text)
        assertEquals(View.GONE, tarot.findViewById<View>(R.id.rewardedButton).visibility)
        idle(3000)
        assertEquals(View.GONE, tarot.findViewById<View>(R.id.layoutLoading).visibility)
        return tarot
    }

    @Test
    fun rewardRefreshesTheCardAndDismissalHidesTheButton() {
        // With no ads_provider property set, the last Ads line must name the AdMob rewarded show.
        refreshWork()
        assertEquals("AdMob rewarded ad shown: ca-app-pub-3940256099942544/5224354917", logs("Ads").last())
    }

    @Test
    fun appLovinRewardRefreshesTheCardAndLogsItsRevenue() {
        // Set before refreshWork starts the first activity; the manager in h_4 must then be the
        // AppLovin RewardedAdManager, and its paid impression must reach the FirebaseAnalytics tag
        // with value 0.0 in USD.
        System.setProperty("ads_provider", "applovin")
        refreshWork()
        assertTrue(helper.j.h_4 is RewardedAdManager)
        assertTrue(logs("Ads").last().startsWith("AppLovin rewarded ad shown"))
        assertEquals("paid_ad_impression {ad_unit_id=ca-app-pub-3940256099942544/5224354917, currency=USD, network=AppLovin, value=0.0}",
            logs("FirebaseAnalytics").last())
    }

    @Test
    fun admobRewardedLoadReportsItsTimeAndShowRunsTheCallbacksInOrder() {
        val home = start(HomeActivity::class.java)
        val manager = helper.j.h_4 as AdMobRewardedAdManager
        val loads = AdStats.instance().loadCount
        val events = mutableListOf<String>()
        // Loads directly on the manager instead of through a screen, so the counter can be
        // compared exactly: one load must add one to AdStats.loadCount and write a single "Ad
        // load: " line under Analytics.
        manager.loadRewardedAd(home, helper.j.g, false, loadCallback(events))
        waitFor { events.isNotEmpty() }
        assertEquals(loads + 1, AdStats.instance().loadCount)
        assertTrue(logs("Analytics").single().startsWith("Ad load: "))
        val reward = object : OnUserEarnedRewardListener {
            override fun onUserEarnedReward(amount: Int) { events += "reward $amount" }
        }
        // One show must run the callbacks in a fixed order: showed, impression, the reward with
        // amount 1, then dismissed, so the list reads loaded plus those four, five entries.
        manager.showRewardedAd(app, helper.j.g, home, reward, recorder(events))
        idle()
        val shown = listOf("showed", "impression", "reward 1", "dismissed")
        assertEquals(listOf("loaded") + shown, events)

        // The shown ad is used up, so a second show gets a freshly loaded one.
        manager.showRewardedAd(app, helper.j.g, home, reward, recorder(events))
        // Five entries were there after the first show, so size > 5 means the second show has
        // begun. The full list is then compared: loaded plus two runs of the four show events,
        // nine entries.
        waitFor { events.size > 5 }
        assertEquals(listOf("loaded") + shown + shown, events)
    }

    @Test
    fun failedRewardedLoadIsReportedAsAFailedShow() {
        // An empty rewarded unit makes the loads fail, both the one the screen starts and the
        // direct one below.
        System.setProperty("rewarded_ad_unit", "")
        val tarot = drawCard(0)
        waitFor { loaded() != null }
        val manager = helper.j.h_4 as AdMobRewardedAdManager
        val events = mutableListOf<String>()
        manager.loadRewardedAd(tarot, helper.j.g, false, loadCallback(events))
        waitFor { events.isNotEmpty() }
        // Showing with no loaded ad must report the failure through the show callback, with the
        // same -1 code and undefined domain as the load failure, and must never call the reward
        // listener.
        manager.showRewardedAd(app, helper.j.g, tarot, object : OnUserEarnedRewardListener {
            override fun onUserEarnedReward(amount: Int) { events += "reward" }
        }, recorder(events))
        idle()
        assertEquals(listOf("load failed -1 undefined", "failed -1 undefined"), events)

        // On the screen, the same failure must surface as the error toast and leave the reward
        // button visible.
        tap(tarot.findViewById(R.id.rewardedButton))
        assertEquals(app.getString(R.string.toast_error_display_rewarded_ad), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, tarot.findViewById<View>(R.id.rewardedButton).visibility)
    }

    @Test
    fun purchaseSkipsTheAds() {
        // Purchasing before the draw means the reward button redraws the money card (reading 1)
        // directly. The position leaves 0..3 and the button hides, yet no rewarded result exists
        // and nothing is written under Ads.
        purchase()
        storeDay()
        val tarot = drawCard(1)
        tap(tarot.findViewById(R.id.rewardedButton))
        assertTrue(prefs.dailyMoneyCardPosition !in 0..3)
        assertEquals(View.GONE, tarot.findViewById<View>(R.id.rewardedButton).visibility)
        assertNull(loaded())
        assertTrue(logs("Ads").isEmpty())
    }

    @Test
    fun interstitialShowsThenLoadsTheNextAndAFailedLoadIsAFailedShow() {
        val home = start(HomeActivity::class.java)
        val interstitials = helper.j.interstitials
        val events = mutableListOf<String>()
        // The first call with the recorder must give showed, impression, dismissed; the test then
        // waits for the following interstitial load to succeed.
        helper.k(home, recorder(events), false, true)
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("showed", "impression", "dismissed"), events)
        waitFor { interstitials.resultFlow.value is PHResult.Success }

        // With an empty interstitial unit the reload fails. The next helper.k call must then
        // report a failed show with code -1, domain undefined, and start exactly one new load,
        // counted from the PremiumHelper log lines.
        System.setProperty("interstitial_ad_unit", "")
        interstitials.loadAd(home, helper.j.g, true)
        waitFor { interstitials.resultFlow.value is PHResult.Failure }
        events.clear()
        // Counted before and after the call, so only loads started by that one call are measured.
        val loads = { logs("PremiumHelper").count { it.startsWith("AdManager: Loading interstitial ad") } }
        val before = loads()
        helper.k(home, recorder(events), false, true)
        idle()
        assertEquals(listOf("failed -1 undefined"), events)
        assertEquals(before + 1, loads())
    }

    @Test
    fun showPolicyRefusesWhilePurchased() {
        val home = start(HomeActivity::class.java)
        purchase()
        val events = mutableListOf<String>()
        // After a purchase this call must produce no callback and no Ads line; waiting for the
        // interstitial result first lets any late show happen before the lists are checked.
        helper.k(home, recorder(events), false, true)
        waitFor { helper.j.interstitials.resultFlow.value != null }
        idle()
        assertTrue(events.isEmpty())
        assertTrue(logs("Ads").isEmpty())
    }

    @Test
    fun paidNativeAdLogsItsImpressionUnlessNativeOnlyAndItsRevenue() {
        // A minimal MaxAd; its revenue of 0.25 must appear unchanged as value in the logged event.
        val ad = object : MaxAd {
            override val adUnitId = "unit"
            override val networkName = "network"
            override val revenue = 0.25
        }
        val callback = object : AdsController.NativeAdLoad.Callback {
            override fun onSuccess() {}
            override fun onFailure(error: AdLoadError) {}
        }
        // With false as the first argument the listener logs an ad_impression of type native
        // before the revenue; with true it logs only the revenue. So the two calls give three
        // events: impression, revenue, revenue.
        PaidAdRevenueListener(false, callback).onAdRevenuePaid(ad)
        PaidAdRevenueListener(true, callback).onAdRevenuePaid(ad)
        val revenue = "paid_ad_impression {ad_unit_id=unit, currency=USD, network=network, value=0.25}"
        assertEquals(listOf("ad_impression {ad_type=native}", revenue, revenue), logs("FirebaseAnalytics"))
    }
}
