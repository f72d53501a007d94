/*
 * Base for the Robolectric tests: it resets app state and configuration around each test and
 * offers helpers that advance the main looper, click views, open activities and read logs. Tests
 * pass configuration as system properties. The values present when the test object is built are
 * kept in given and written back after each test, so properties named in configured do not leak
 * from one test into the next. Clicking, waiting and card drawing all go through idle, which moves
 * the paused main looper's clock.
 */
package com.dalnovia.dailytarotfree

import ads.AdError
import ads.FullScreenContentCallback
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dalnovia.dailytarotfree.presentation.tarot.TarotActivity
import com.dalnovia.dailytarotfree.util.PreferencesClient
import com.squareup.picasso.PicassoProvider
import ka.g_2
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Fresh app state per test; the helper is set up anew by each test's TarotApplication. */
abstract class RoboBase {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val helper get() = g_2.a_2.a()
    val prefs get() = PreferencesClient.getInstance(app)

    /**
     * Every property a test may set must be listed here; restoreConfiguration puts back only
     * these.
     */
    private val configured = listOf("storage_base_url", "rate_mode", "rate_on_exit", "ads_provider", "rewarded_ad_unit", "interstitial_ad_unit")
    private val given = configured.associateWith { System.getProperty(it) }

    @Before
    fun fresh() {
        // Nulls the static instance field of PreferencesClient by reflection before each test, so
        // prefs does not reuse the object built for an earlier test's application.
        PreferencesClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Card images go to loopback only.
        System.setProperty("storage_base_url", "http://127.0.0.1:9/")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Puts back the configuration values the run was given. */
    @After
    fun restoreConfiguration() = given.forEach { (key, value) ->
        if (value == null) System.clearProperty(key) else System.setProperty(key, value)
    }

    /**
     * Robolectric's paused main looper runs posted work only when idled. ms moves the clock
     * forward, so delayed messages due within that span run; 0 runs just what is due now.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Clicks after the safe-click interval. */
    fun tap(view: View) {
        idle(1001)
        view.performClick()
        idle()
    }

    /** Runs the main looper until [done] holds, giving background coroutines time. */
    fun waitFor(done: () -> Boolean) {
        // 400 rounds of a 5 ms sleep give about two seconds of wall time before the test fails
        // with "timed out"; the condition is checked right after each idle.
        repeat(400) {
            idle()
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Passes true for has_active_purchase to helper.f.j; the tests then expect ads and the premium
     * offers to be skipped.
     */
    fun purchase() = helper.f.j("has_active_purchase", true)

    /**
     * setup runs create, start and resume; the idle afterwards lets work posted during start-up
     * run before the test looks.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /**
     * The position extra picks the reading: 0 to 3 for love, money, work and happiness, the order
     * in which the home tiles open them.
     */
    fun reading(position: Int) = start(TarotActivity::class.java, Intent(app, TarotActivity::class.java).putExtra("position", position))

    /** Opens a reading and gets its card: loading, 3 s, the interstitial, the card. */
    fun drawCard(position: Int) = reading(position).also { tarot ->
        tap(tarot.findViewById(R.id.cardButton))
        idle(3000)
        // The card result layout becoming visible is the sign that the whole sequence has
        // finished.
        waitFor { tarot.findViewById<View>(R.id.tarotCardResultLayout).visibility == View.VISIBLE }
    }

    /**
     * Gives null when no RATE_DIALOG fragment exists or it has no dialog yet, so tests can also
     * assert that no rating prompt appeared.
     */
    fun rateDialog(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentByTag("RATE_DIALOG") as DialogFragment?)?.dialog as AlertDialog?

    fun recorder(events: MutableList<String>) = object : FullScreenContentCallback() {
        // Each callback appends a fixed word, so tests compare the order of callbacks as one list.
        override fun onAdShowedFullScreenContent() { events += "showed" }
        override fun onAdImpression() { events += "impression" }
        override fun onAdDismissedFullScreenContent() { events += "dismissed" }
        override fun onAdFailedToShowFullScreenContent(adError: AdError) { events += "failed ${adError.code} ${adError.domain}" }
    }
}
