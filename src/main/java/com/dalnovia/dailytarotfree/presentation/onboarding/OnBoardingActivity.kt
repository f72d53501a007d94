/*
 * Hosts the three onboarding pages in a ViewPager and moves through them when the page fragments
 * call back through OnBoardingActions. onNextClicked moves forward one page. onFinishClicked and
 * the toolbar Skip action both end in navigateHome, which calls PhUtils.setIntroComplete(true),
 * opens HomeActivity and finishes this activity. The isOnSkip flag is the only state these methods
 * share, and it stops Skip from scheduling more than one delayed finish.
 */
package com.dalnovia.dailytarotfree.presentation.onboarding

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.dalnovia.dailytarotfree.R
import com.dalnovia.dailytarotfree.presentation.base.BaseOnBackPressActivity
import com.dalnovia.dailytarotfree.presentation.home.HomeActivity
import com.dalnovia.dailytarotfree.util.PhUtils

class OnBoardingActivity : BaseOnBackPressActivity(), OnBoardingActions {

    /**
     * Set on the first Skip tap and never cleared, so later taps do nothing while the delayed
     * finish is pending.
     */
    var isOnSkip = false

    private fun initializeHeader() {
        setSupportActionBar(findViewById<Toolbar>(R.id.onBoardingToolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun initializeView() {
        val fragmentAdapter = OnBoardingAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.viewpagerBottom).adapter = fragmentAdapter
        // Using the page count as the limit keeps every page's fragment alive instead of letting
        // the pager drop distant pages.
        findViewById<ViewPager>(R.id.viewpagerBottom).offscreenPageLimit = fragmentAdapter.count
    }

    private fun navigateHome() {
        PhUtils.setIntroComplete(true)
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_on_boarding)
        initializeHeader()
        initializeView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_onboarding, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onActivityBackPressed() {
        return
    }

    override fun onNextClicked() {
        // ViewPager clamps an index past the last page, so calling this on the last page leaves
        // the pager where it is.
        findViewById<ViewPager>(R.id.viewpagerBottom).currentItem =
                findViewById<ViewPager>(R.id.viewpagerBottom).currentItem + 1
    }

    override fun onFinishClicked() {
        navigateHome()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Skip finishes onboarding after a short delay, only once
        if (item.itemId == R.id.action_skip) {
            if (!isOnSkip) {
                isOnSkip = true
                // The delayed finish runs on the main thread one second after the first Skip tap,
                // unless this screen has finished or been destroyed by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isFinishing && !isDestroyed) onFinishClicked()
                }, 1000)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
