/*
 * Sends each back press to onActivityBackPressed, which calls
 * PhUtils.showInterstitialOnNextActivity and then finishes the activity; subclasses can override
 * it.
 */
package com.dalnovia.dailytarotfree.presentation.base;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnovia.dailytarotfree.util.PhUtils;

public class BaseOnBackPressActivity extends AppCompatActivity {

  private final OnBackPressedCallback onBackPressedCallback =
      new OnBackPressedCallback(true /* enabled by default */) {
        @Override
        public void handleOnBackPressed() {
          onActivityBackPressed();
        }
      };

  public void onActivityBackPressed() {
    PhUtils.showInterstitialOnNextActivity(this);
    finish();
  }

  @Override
  public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With this activity as lifecycle owner, the callback is removed automatically when the
    // activity is destroyed.
    getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
  }
}
