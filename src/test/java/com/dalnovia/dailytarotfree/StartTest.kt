/*
 * Tests of app start: finding the manifest's launcher activity, following the screen it opens,
 * choosing the language index from the locale, and drawing the four daily cards. launch idles the
 * main looper after each step, so the splash has started its next activity before
 * nextStartedActivity is read. texts walks the view tree and lists only what is visible on that
 * screen.
 */
package com.dalnovia.dailytarotfree

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalnovia.dailytarotfree.presentation.home.HomeActivity
import com.dalnovia.dailytarotfree.presentation.onboarding.OnBoardingActivity
import com.dalnovia.dailytarotfree.presentation.splash.SplashActivity
import com.dalnovia.dailytarotfree.util.PhUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, then the screen it opens.
 * `mvn -B verify -Dtest=StartTest` prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : RoboBase() {

    /** Launches the launcher activity and returns the activity it starts, set up and idle. */
    private fun launch(): Activity {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test if the manifest declares no launcher activity or more than one.
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, main).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // A text counts only when it is non-blank and at least partly on screen, so fully clipped
        // views are left out; a view that is not VISIBLE drops its whole subtree.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startOpensOnboardingThenHome() {
        val screen = launch()
        val shown = texts(screen.window.decorView)
        println("${screen.javaClass.simpleName} shows: ${shown.joinToString(" | ")}")

        assertEquals(OnBoardingActivity::class.java, screen.javaClass)
        assertEquals(listOf("Skip", app.getString(R.string.onboarding_step1), "Next"), shown)
        // Four distinct positions show that the first start drew a different card for each
        // reading.
        assertEquals(4, listOf(prefs.dailyLoveCardPosition, prefs.dailyMoneyCardPosition,
                prefs.dailyWorkCardPosition, prefs.dailyHappinessCardPosition).distinct().size)

        // With the intro marked complete, the same launch must go straight to home.
        PhUtils.setIntroComplete(true)
        assertEquals(HomeActivity::class.java, launch().javaClass)
    }

    @Test
    @Config(qualifiers = "de")
    fun languageIndexFollowsTheLocale() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The German locale is expected to give language index 4.
        assertEquals(4, prefs.language)
    }

    @Test
    @Config(qualifiers = "ja")
    fun unknownLocaleKeepsEnglish() {
        // Setting 0 first lets the test see the splash replace the value; an unsupported locale
        // must give 1, the index expected for English.
        prefs.language = 0
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(1, prefs.language)
    }

    private fun positions() = listOf(prefs.dailyLoveCardPosition, prefs.dailyMoneyCardPosition,
            prefs.dailyWorkCardPosition, prefs.dailyHappinessCardPosition)

    private fun storeDay(lastDate: Long) {
        // 7 marks positions that start-up did not draw; a fresh draw is told apart by giving four
        // distinct values.
        prefs.dailyLoveCardPosition = 7; prefs.dailyMoneyCardPosition = 7
        prefs.dailyWorkCardPosition = 7; prefs.dailyHappinessCardPosition = 7
        prefs.dailyLastDate = lastDate
    }

    @Test
    fun dailyCardsKeptOnTheSameDayAndRedrawnOnTheNext() {
        val now = System.currentTimeMillis()
        storeDay(now)
        launch()
        assertEquals(listOf(7, 7, 7, 7), positions())

        // A last date exactly 24 hours (86,400,000 ms) earlier must count as another day, so the
        // cards are redrawn to four distinct positions.
        storeDay(now - 24 * 60 * 60 * 1000L)
        launch()
        assertEquals(4, positions().distinct().size)
    }
}
