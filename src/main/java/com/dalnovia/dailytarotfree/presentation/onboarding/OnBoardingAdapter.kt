/*
 * Gives the pager three onboarding fragments that are built once, when the adapter is created.
 * getItem returns those same instances by index, so positions must stay within 0 to 2.
 */
package com.dalnovia.dailytarotfree.presentation.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnBoardingAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    private val onBoardingFragments = listOf<Fragment>(
            OnBoardingFragment1(),
            OnBoardingFragment2(),
            OnBoardingFragment3()
    )

    override fun getCount(): Int {
        return onBoardingFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return onBoardingFragments[position]
    }
}
