/*
 * Robolectric tests that walk the app's screens: onboarding, the home tiles and menu, the rating
 * prompt on back, a reading's delayed card reveal, sharing, settings and the PhUtils shortcuts.
 * Each test starts activities through RoboBase and moves the main looper clock with idle to get
 * past the app's delays. What was launched is checked through the shadow's nextStartedActivity,
 * which hands out each started intent only once. Configuration such as rate_mode and
 * storage_base_url is set as system properties before the activity under test starts. Analytics
 * and ad behaviour are read back from ShadowLog tags.
 */
package com.dalnovia.dailytarotfree

import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.ShareActionProvider
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.viewpager.widget.ViewPager
import com.dalnovia.dailytarotfree.data.DalnoViaData
import com.dalnovia.dailytarotfree.presentation.home.HomeActivity
import com.dalnovia.dailytarotfree.presentation.home.SettingsActivity
import com.dalnovia.dailytarotfree.presentation.onboarding.OnBoardingActivity
import com.dalnovia.dailytarotfree.presentation.tarot.TarotActivity
import com.dalnovia.dailytarotfree.util.PhUtils
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.fakes.RoboSubMenu
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ScreensTest : RoboBase() {

    /**
     * The intro_complete flag as helper.f.flag reports it; onboarding must leave it false until
     * Finish is tapped on the last page.
     */
    private fun intro() = helper.f.flag("intro_complete")

    @Test
    fun onboardingNextNextFinishOpensHome() {
        prefs.incrementOpenCount()
        val onboarding = start(OnBoardingActivity::class.java)
        val pager = onboarding.findViewById<ViewPager>(R.id.viewpagerBottom)
        // Looks views up on each page's own fragment view, so a button is found on the page it
        // belongs to rather than as the first match anywhere in the activity.
        val page = { i: Int -> (pager.adapter as FragmentStatePagerAdapter).getItem(i).requireView() }
        // Back on the first page must not finish onboarding.
        onboarding.onBackPressedDispatcher.onBackPressed()
        assertFalse(onboarding.isFinishing)

        tap(page(0).findViewById<Button>(R.id.buttonNext))
        tap(page(1).findViewById<Button>(R.id.buttonNext))
        // Two Next taps move from page 0 to page 2, the last one.
        assertEquals(2, pager.currentItem)
        assertFalse(intro())
        tap(page(2).findViewById<Button>(R.id.buttonFinish))

        assertTrue(intro())
        assertTrue(onboarding.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        // Each finished page logs one select_content event, ob1_ends to ob3_ends, in page order.
        assertEquals((1..3).map { "select_content {content_type=ob${it}_ends}" }, logs("FirebaseAnalytics"))
    }

    @Test
    fun skipOpensHomeAfterASecondOnlyOnce() {
        val onboarding = start(OnBoardingActivity::class.java)
        // The second Skip, 500 ms after the first, must not start a second home screen. At 999 ms
        // after the first tap nothing has started yet. By 2999 ms exactly one HomeActivity intent
        // exists, and the queue is empty after it is taken.
        shadowOf(onboarding).clickMenuItem(R.id.action_skip)
        idle(500)
        shadowOf(onboarding).clickMenuItem(R.id.action_skip)
        idle(499)
        assertNull(shadowOf(onboarding).nextStartedActivity)
        idle(2000)
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertNull(shadowOf(onboarding).nextStartedActivity)
        assertTrue(intro())
    }

    @Test
    fun homeOpensReadingsWithAnInterstitialPremiumAndSettings() {
        val home = start(HomeActivity::class.java)
        // Each tile must start a reading with its index as the position extra. Starting that
        // reading and waiting for Ads lines to reach i + 1 shows that every reading causes one ad
        // show.
        listOf(R.id.layoutTarotLove, R.id.layoutTarotMoney, R.id.layoutTarotWork, R.id.layoutTarotHappiness).forEachIndexed { i, id ->
            home.findViewById<View>(id).performClick()
            val reading = shadowOf(home).nextStartedActivity
            assertEquals(i, reading.getIntExtra("position", -1))
            Robolectric.buildActivity(TarotActivity::class.java, reading).setup()
            waitFor { logs("Ads").size == i + 1 }
        }
        // distinct().single() passes only if all four readings logged the same interstitial line
        // and nothing else under Ads.
        assertEquals("AdMob interstitial ad shown: ca-app-pub-3940256099942544/1033173712", logs("Ads").distinct().single())

        shadowOf(home).clickMenuItem(R.id.action_premium)
        // The premium menu item must open an alert dialog whose message contains "home".
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("home"))
        shadowOf(home).clickMenuItem(R.id.action_settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun purchaseHidesPremium() {
        // Keeps the controller so the same activity can be paused and resumed after purchase();
        // the menu is read once before the purchase and again after the resume.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        val menu = controller.get().findViewById<Toolbar>(R.id.homeToolbar).menu
        assertTrue(menu.findItem(R.id.action_premium).isVisible)
        purchase()
        controller.pause().resume()
        // After the resume the premium item must be gone from the existing menu; a freshly started
        // home may either lack it or hide it.
        assertNull(menu.findItem(R.id.action_premium))
        val premium = start(HomeActivity::class.java).findViewById<Toolbar>(R.id.homeToolbar).menu.findItem(R.id.action_premium)
        assertTrue(premium == null || !premium.isVisible)
    }

    @Test
    fun backOnHomeOffersRatingAsConfigured() {
        // Sets the rating configuration, starts a new home and presses back. The returned activity
        // shows whether back finished it or was held for a rating dialog.
        fun back(mode: String, onExit: Boolean = true) = run {
            System.setProperty("rate_mode", mode)
            System.setProperty("rate_on_exit", onExit.toString())
            start(HomeActivity::class.java).also { it.onBackPressedDispatcher.onBackPressed(); idle() }
        }
        // NONE, ALL without rate_on_exit, and the first VALIDATE_INTENT back all finish at once.
        // Only ALL with rate_on_exit holds back, and its positive button then finishes home. The
        // later VALIDATE_INTENT back, after that positive answer, holds back and shows the dialog.
        assertTrue(back("NONE").isFinishing)
        assertTrue(back("ALL", onExit = false).isFinishing)
        assertTrue(back("VALIDATE_INTENT").isFinishing)
        val all = back("ALL")
        assertFalse(all.isFinishing)
        rateDialog(all)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(all.isFinishing)
        val validated = back("VALIDATE_INTENT")
        assertFalse(validated.isFinishing)
        assertNotNull(rateDialog(validated))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun readingShowsTheDaysCardInTheStoredLanguage() {
        val paths = mutableListOf<String>()
        // A local server on a free port answers every request with 404 and records the path, so
        // the image URL the reading asks for can be checked without the network.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { paths += it.requestURI.path; it.sendResponseHeaders(404, -1); it.close() }
        server.start()
        System.setProperty("storage_base_url", "http://127.0.0.1:${server.address.port}/")
        // With language 2 the card name is expected in French; position 3 is stored for money,
        // which is reading 1.
        prefs.language = 2
        prefs.dailyMoneyCardPosition = 3
        val card = DalnoViaData.getCards(app)[3]
        val tarot = reading(1)
        val view = { id: Int -> tarot.findViewById<View>(id) }
        assertEquals(app.getString(R.string.tarot_money), (view(R.id.tarotTitle) as TextView).text)
        tap(view(R.id.cardButton))
        assertEquals(View.VISIBLE, view(R.id.layoutLoading).visibility)
        // Back and the toolbar home button must both be ignored while the card is loading.
        tarot.onBackPressedDispatcher.onBackPressed()
        shadowOf(tarot).clickMenuItem(android.R.id.home)
        assertFalse(tarot.isFinishing)
        // The reveal takes 3000 ms: at 2999 ms the result is still hidden, and one more
        // millisecond lets the interstitial and then the card follow.
        idle(2999)
        assertEquals(View.GONE, view(R.id.tarotCardResultLayout).visibility)
        idle(1)
        waitFor { view(R.id.tarotCardResultLayout).visibility == View.VISIBLE }

        assertEquals(1, logs("Ads").size)
        assertEquals(card.titleFr, (view(R.id.tarotCardName) as TextView).text)
        assertEquals(app.getString(R.string.arcana_major), (view(R.id.tarotCardArcana) as TextView).text)
        // Under the xhdpi qualifier one sp is 2 px at the default font scale, so the expected 32
        // px is a 16 sp body size.
        assertEquals(16f * 2, (view(R.id.tarotCardBody) as TextView).textSize)
        listOf(R.id.destinyButton, R.id.rewardedButton).forEach { assertEquals(View.VISIBLE, view(it).visibility) }
        assertEquals(View.GONE, view(R.id.layoutLoading).visibility)
        assertTrue(tarot.findViewById<Toolbar>(R.id.tarotToolbar).menu.findItem(R.id.action_share).isVisible)
        waitFor { paths.isNotEmpty() }
        server.stop(0)
        // The request path is the card's urlImage appended to the server root that
        // storage_base_url points at.
        assertEquals("/" + card.urlImage, paths[0])
        waitFor { helper.j.interstitials.resultFlow.value != null }

        tap(view(R.id.destinyButton))
        assertEquals("https://play.google.com/store/apps/details?id=com.tarotix.tarotreading&referrer=utm_source%3Dshare_my_app",
            shadowOf(tarot).nextStartedActivity.dataString)
        // Once the card is shown, back finishes the reading, and the next home start must show the
        // rating dialog.
        tarot.onBackPressedDispatcher.onBackPressed()
        assertTrue(tarot.isFinishing)
        assertNotNull(rateDialog(start(HomeActivity::class.java)))
    }

    @Test
    fun choosingAShareTargetSharesTheTextAndIgnoresTheNextAppStart() {
        val target = ComponentName("com.example.chat", "com.example.chat.Share")
        // Registers one activity that accepts ACTION_SEND with text/plain, so the share provider's
        // submenu has exactly one target to pick.
        shadowOf(app.packageManager).addActivityIfNotPresent(target)
        shadowOf(app.packageManager).addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        val tarot = drawCard(0)
        val item = tarot.findViewById<Toolbar>(R.id.tarotToolbar).menu.findItem(R.id.action_share)
        val targets = RoboSubMenu()
        (MenuItemCompat.getActionProvider(item) as ShareActionProvider).onPrepareSubMenu(targets)
        // The pick must turn ignore_next_app_start from false to true and start the chosen
        // component with the share text, a newline and this package's store link.
        assertFalse(helper.f.flag("ignore_next_app_start"))
        (targets.getItem(0) as RoboMenuItem).click()

        assertTrue(helper.f.flag("ignore_next_app_start"))
        val shared = shadowOf(tarot).nextStartedActivity
        assertEquals(target, shared.component)
        assertEquals(app.getString(R.string.tarot_share) + "\nhttps://play.google.com/store/apps/details?id=" + app.packageName,
            shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun settingsRateUsShowsTheRateDialogAndTheToolbarGoesBack() {
        val settings = start(SettingsActivity::class.java)
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        // Rate us is found by its key string. Its positive answer must store "positive" under
        // rate_intent and open this package's store page.
        fragment.findPreference<Preference>(app.getString(R.string.rate_us_key))!!.performClick()
        idle()
        rateDialog(settings)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("positive", ma.a_2.a_3.a(helper.f, "rate_intent", ""))
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, shadowOf(settings).nextStartedActivity.dataString)

        val toolbar = settings.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun phUtilsCalls() {
        val home = start(HomeActivity::class.java)
        val next = { shadowOf(home).nextStartedActivity }
        var done = 0
        // The first happy moment shows the rating dialog and runs the callback only after the
        // negative answer. The second must run it with exactly one Ads line written by then.
        PhUtils.onHappyMoment(home) { done++ }
        idle()
        rateDialog(home)!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(1, done)
        PhUtils.onHappyMoment(home) { done++ }
        waitFor { done == 2 }
        assertEquals(1, logs("Ads").size)

        PhUtils.showPrivacyPolicy(home)
        assertEquals("https://www.example.com/privacy-policy", next().dataString)
        PhUtils.showTermsAndConditions(home)
        assertEquals("https://www.example.com/terms", next().dataString)
        PhUtils.openUrl(home, "https://example.org/page")
        assertEquals(Intent.ACTION_VIEW to "https://example.org/page", next().let { it.action to it.dataString })
        PhUtils.shareMyApp(home)
        // Shares through a chooser: the text sits in the intent carried as EXTRA_INTENT, and
        // sharing must also set ignore_next_app_start.
        assertTrue((next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!).getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=" + app.packageName))
        assertTrue(helper.f.flag("ignore_next_app_start"))
        PhUtils.setDayMode()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        PhUtils.sendEmail(home)
        assertEquals("mailto:support@example.com", next().dataString)
        // Once a purchase is active, sendEmail must pick the VIP address, so the same call yields
        // a different mailto than before purchase().
        purchase()
        PhUtils.sendEmail(home)
        assertEquals("mailto:vip-support@example.com", next().dataString)
    }
}
