/*
 * Callbacks for the onboarding flow's next and finish clicks.
 */
package com.dalnovia.dailytarotfree.presentation.onboarding;

public interface OnBoardingActions {

  void onNextClicked();
  void onFinishClicked();

}
