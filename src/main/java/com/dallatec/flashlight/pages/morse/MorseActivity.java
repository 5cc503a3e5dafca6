/*
 * Shows the morse fragment as the whole content of this page.
 */
package com.dallatec.flashlight.pages.morse;

import android.os.Bundle;

import commonlib.pages.BaseActivity;

/**
 * Hosts the morse page.
 */
public class MorseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a fresh start.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FlashLightMorseFragment())
                    .commit();
        }
    }
}
