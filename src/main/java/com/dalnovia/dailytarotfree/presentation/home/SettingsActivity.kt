package com.dalnovia.dailytarotfree.presentation.home

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.dalnovia.dailytarotfree.R
import com.dalnovia.dailytarotfree.presentation.base.BaseOnBackPressActivity
import com.dalnovia.dailytarotfree.util.PhUtils

/**
 * The settings fragment acts as another screen on top of the current activity, and it
 * has its own layout. This activity is only responsible for displaying the fragment and
 * setting up the action bar.
 */
class SettingsActivity : BaseOnBackPressActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // The toolbar navigation icon uses the same back handling as the base activity.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { super.onActivityBackPressed() }

        // On recreation the fragment manager restores the existing fragment, so replacing it here
        // would build a fresh one and drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
    }

    /**
     * Shows the preferences from root_preferences; the rate-us entry opens the rate dialog.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
            findPreference<Preference>(getString(R.string.rate_us_key))?.setOnPreferenceClickListener {
                PhUtils.showRateDialog(parentFragmentManager)
                // Returning false marks the click as unhandled, so any default action for this
                // preference still runs.
                false
            }
        }
    }
}
