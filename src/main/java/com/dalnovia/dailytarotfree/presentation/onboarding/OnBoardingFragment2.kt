/*
 * Shows the second onboarding page and wires its Next button to the host activity. On a click, and
 * only when DalnoViaData.isFirstSession is true, it calls a on the FirebaseAnalytics instance with
 * SELECT_CONTENT and a bundle whose content type is "ob2_ends".
 */
package com.dalnovia.dailytarotfree.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnovia.dailytarotfree.R
import com.dalnovia.dailytarotfree.data.DalnoViaData
import com.dalnovia.dailytarotfree.util.setOnSafeClickListener

class OnBoardingFragment2 : Fragment()  {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_step2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host is cast to OnBoardingActions after the analytics branch, so a host that does
        // not implement that interface makes the click throw ClassCastException.
        requireView().findViewById<Button>(R.id.buttonNext).setOnSafeClickListener {
            if (DalnoViaData.isFirstSession(requireContext())) {
                FirebaseAnalytics.getInstance(requireContext()).apply {
                    val params = Bundle().apply {
                        putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ob2_ends")
                    }
                    a(params, FirebaseAnalytics.Event.SELECT_CONTENT)
                }
            }
            (activity as OnBoardingActions).onNextClicked()
        }
    }
}
