// Stands in for the premium-helper library's activity, URL and support-mail helpers.
package cb

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ka.g_2

object d {
    /** Runs [action] once, on the next activity other than [activity] that starts. */
    fun a(activity: Activity, action: (Activity) -> Unit) {
        val application = activity.application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(started: Activity) {
                if (started === activity) return
                application.unregisterActivityLifecycleCallbacks(this)
                action(started)
            }

            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(resumed: Activity) {}
            override fun onActivityPaused(paused: Activity) {}
            override fun onActivityStopped(stopped: Activity) {}
            override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(destroyed: Activity) {}
        })
    }
}

object d0 {
    /** Opens [url] in the app that views it. */
    fun n(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

object u_2 {
    /** Writes to support: the VIP address while a purchase is active. */
    fun e(activity: Activity, email: String, vipEmail: String) {
        val address = if (g_2.a_2.a().e()) vipEmail else email
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }
}
