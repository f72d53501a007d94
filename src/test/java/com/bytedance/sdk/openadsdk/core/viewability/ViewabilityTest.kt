/*
 * Tests measurement sessions from OmidSessionFactory by watching the last javascript URL that each
 * session loads into its web view. setUp gives every test a valid partner. The tests cover native
 * event order, HTML sessions and the need for a partner, friendly obstructions, and moving an ad
 * view between sessions.
 */
package com.bytedance.sdk.openadsdk.core.viewability

import android.util.Pair
import android.view.View
import android.webkit.WebView
import h.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ViewabilityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so the blank partner set in the HTML test does not leak into the
     * other tests.
     */
    @Before
    fun setUp() = OmidSdkHelper.init(app, "Partner", "1.0", "var omidBridge = {};")

    /** The measurement session bound to the view. */
    private fun sessionOf(view: View) = i.a_2.c.a.single { it.d.get() === view }

    @Test
    fun nativeSessionPublishesItsLifecycleInOrder() {
        val view = View(app)
        val resource = VerificationResource("vendor", URL("https://verify.example/v.js"), "p=1")
        val session = OmidSessionFactory.createNativeSession(view, setOf(resource))
        val web = sessionOf(view).e.f()
        val seen = mutableListOf<String?>()
        // Each step runs its calls and records only the last URL loaded, with the prefix removed.
        // deviceVolume is masked so the expectations do not depend on the device, and null means
        // nothing has been loaded yet.
        fun step(call: () -> Unit) {
            call()
            seen += shadowOf(web).lastLoadedUrl?.removePrefix("javascript:omidBridge.")
                ?.replace(Regex("\"deviceVolume\":[^,}]+"), "\"deviceVolume\":V")
        }
        // Before anything is loaded, the impression and media calls load nothing, so the first
        // entry is null.
        step { session.notifyImpression(); session.startMedia(1f, false); session.onMediaEvent(0) }
        // setSkippable already yields the loaded event with skippable true and skipOffset 5; after
        // notifyLoaded the last URL is that same string.
        step { session.setSkippable(true, 5f) }
        step { session.notifyLoaded() }
        step { session.startMedia(10f, true) }
        // Events 0 to 13 map in order to pause, resume, skipped twice, bufferStart, bufferFinish,
        // the three quartiles, complete, fullscreen, normal, volume 1 and click.
        for (event in 0..13) step { session.onMediaEvent(event) }
        step { session.setMuted(true) }
        step { session.notifyImpression() }
        // A second impression loads nothing, so the pause from event 0 stays the last URL.
        step { session.onMediaEvent(0); session.notifyImpression() }
        step { session.finish() }
        // After finish no call loads anything more, so finishSession is recorded twice.
        step { session.onMediaEvent(1); session.notifyImpression(); session.notifyLoaded(); session.finish() }
        val loaded = """publishLoadedEvent({"skippable":true,"skipOffset":5,"autoPlay":false,"position":"standalone"})"""
        val media = { e: String -> "publishMediaEvent(\"$e\")" }
        assertEquals(listOf(null, loaded, loaded,
            """publishMediaEvent("start",{"duration":10,"mediaPlayerVolume":0,"deviceVolume":V})""",
            media("pause"), media("resume"), media("skipped"), media("skipped"), media("bufferStart"),
            media("bufferFinish"), media("firstQuartile"), media("midpoint"), media("thirdQuartile"), media("complete"),
            """publishMediaEvent("playerStateChange",{"state":"fullscreen"})""",
            """publishMediaEvent("playerStateChange",{"state":"normal"})""",
            """publishMediaEvent("volumeChange",{"mediaPlayerVolume":1,"deviceVolume":V})""",
            """publishMediaEvent("adUserInteraction",{"interactionType":"click"})""",
            """publishMediaEvent("volumeChange",{"mediaPlayerVolume":0,"deviceVolume":V})""",
            "publishImpressionEvent()", media("pause"), "finishSession()", "finishSession()"), seen)
    }

    @Test
    fun htmlSessionWrapsItsWebViewAndNeedsAPartner() {
        val web = WebView(app)
        val session = OmidSessionFactory.createHtmlSession(web)
        session.notifyImpression()
        session.notifyLoaded()
        assertEquals("javascript:omidBridge.publishLoadedEvent()", shadowOf(web).lastLoadedUrl)
        session.notifyImpression()
        assertEquals("javascript:omidBridge.publishImpressionEvent()", shadowOf(web).lastLoadedUrl)
        session.finish()
        assertEquals("javascript:omidBridge.finishSession()", shadowOf(web).lastLoadedUrl)

        // A blank partner name makes init leave partner null. Both session kinds then refuse with
        // IllegalArgumentException, even with no verification resources.
        OmidSdkHelper.init(app, "", "1.0", "")
        val e = assertThrows(IllegalArgumentException::class.java) { OmidSessionFactory.createHtmlSession(WebView(app)) }
        assertEquals("Parameter 'partner' may not be null.", e.message)
        assertThrows(IllegalArgumentException::class.java) { OmidSessionFactory.createNativeSession(View(app), emptySet()) }
    }

    @Test
    fun obstructionKeepsItsFirstPurposeAndRefusesNull() {
        val view = View(app)
        val button = View(app)
        val other = View(app)
        val session = OmidSessionFactory.createNativeSession(view, emptySet())
        session.addObstruction(button, g_2.VIDEO_CONTROLS)
        // A second registration of the same view keeps its first purpose, VIDEO_CONTROLS.
        session.addObstruction(button, g_2.CLOSE_AD)
        val e = assertThrows(IllegalArgumentException::class.java) {
            // linkedSetOf keeps order, so other is registered before the null pair throws, and it
            // stays registered afterwards.
            session.addObstructions(linkedSetOf(Pair(other, g_2.CLOSE_AD), Pair<View?, g_2>(null, g_2.CLOSE_AD)))
        }
        assertEquals("FriendlyObstruction is null", e.message)
        val registered = sessionOf(view).c.map { it.a.get() to it.b }
        assertEquals(listOf(button to g_2.VIDEO_CONTROLS, other to g_2.CLOSE_AD), registered)
    }

    @Test
    fun setAdViewMovesTheViewOffAnotherSession() {
        val shared = View(app)
        OmidSessionFactory.createNativeSession(shared, emptySet())
        val first = sessionOf(shared)
        val second = OmidSessionFactory.createNativeSession(View(app), emptySet())
        second.setAdView(shared)
        // setAdView(null) does not unbind shared: first has lost it to second, yet a session still
        // bound to it is found.
        second.setAdView(null)
        assertNull(first.d.get())
        assertEquals(shared, sessionOf(shared).d.get())
    }
}
