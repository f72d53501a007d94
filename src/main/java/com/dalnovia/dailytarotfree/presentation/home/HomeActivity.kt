/*
 * Runs the home screen: it installs the toolbar as action bar, wires four reading tiles to open
 * TarotActivity with a position extra, and hides two promotion sections. The premium menu item
 * shows only while PhUtils reports no active purchase, and is removed on resume once a purchase
 * exists. Settings and tarot navigation first ask PhUtils for an interstitial on the next
 * activity, and a back press finishes the screen only when PhUtils allows it.
 */
package com.dalnovia.dailytarotfree.presentation.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.dalnovia.dailytarotfree.R
import com.dalnovia.dailytarotfree.presentation.base.BaseOnBackPressActivity
import com.dalnovia.dailytarotfree.presentation.tarot.TarotActivity
import com.dalnovia.dailytarotfree.util.navigateToApp
import com.dalnovia.dailytarotfree.util.PhUtils

class HomeActivity : BaseOnBackPressActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        initializeHeader()
        initializeView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home_reduced, menu)
        // This is decided only when the menu is built; onResume removes the item if a purchase
        // happens later.
        menu.findItem(R.id.action_premium).isVisible = !PhUtils.hasActivePurchase()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        if (PhUtils.hasActivePurchase()) {
            findViewById<Toolbar>(R.id.homeToolbar).menu.removeItem(R.id.action_premium)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_premium -> PhUtils.showPremiumOffering(this, "home")
            R.id.action_settings -> {
                PhUtils.showInterstitialOnNextActivity(this)
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityBackPressed() {
        // PhUtils decides whether to finish; when it returns false, the screen stays open.
        if (PhUtils.onMainActivityBackPressed(this)) {
            finish()
        }
    }

    private fun initializeHeader() {
        setSupportActionBar(findViewById<Toolbar>(R.id.homeToolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun initializeView() {
        // Each tile passes a fixed position from 0 to 3 (love, money, work, happiness) as the
        // position extra.
        findViewById<RelativeLayout>(R.id.layoutTarotLove).setOnClickListener { navigateToTarot(0) }
        findViewById<RelativeLayout>(R.id.layoutTarotMoney).setOnClickListener { navigateToTarot(1) }
        findViewById<RelativeLayout>(R.id.layoutTarotWork).setOnClickListener { navigateToTarot(2) }
        findViewById<RelativeLayout>(R.id.layoutTarotHappiness).setOnClickListener { navigateToTarot(3) }

        //reduced
        findViewById<LinearLayout>(R.id.layoutTarottum).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layoutQuotes).visibility = View.GONE


    }

    private fun navigateToTarottum(v: View?) {
        navigateToApp(getString(R.string.tarottum_url))
    }

    private fun navigateToQuotes(v: View?) {
        navigateToApp(getString(R.string.quotes_url))
    }

    private fun navigateToTarot(position: Int) {

        // Called before startActivity, the same order the settings path uses.
        PhUtils.showInterstitialOnNextActivity(this)
        val intent = Intent(this, TarotActivity::class.java)
        intent.putExtra("position", position)
        startActivity(intent)
    }
}
