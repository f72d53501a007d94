// Stands in for the premium-helper library's splash screen.
package com.zipoapps.premiumhelper.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import ka.g_2
import premium.InitializationResult

/**
 * Once the helper is set up, hands the outcome to onPremiumHelperInitialized, whose own body opens
 * the intro until "intro_complete" is set, else the main screen, and finishes.
 */
open class PHSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted, so a subclass's onCreate has finished before the outcome arrives.
        Handler(Looper.getMainLooper()).post {
            val result = try {
                g_2.a_2.a()
                InitializationResult.Success(Unit)
            } catch (e: IllegalStateException) {
                InitializationResult.Failure(e)
            }
            onPremiumHelperInitialized(result)
        }
    }

    open fun onPremiumHelperInitialized(result: InitializationResult<Unit>) {
        if (result is InitializationResult.Success) {
            val helper = g_2.a_2.a()
            startActivity(Intent(this, if (helper.f.flag("intro_complete")) helper.mainActivity else helper.introActivity))
        }
        finish()
    }
}
