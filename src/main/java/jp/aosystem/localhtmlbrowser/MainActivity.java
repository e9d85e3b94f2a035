package jp.aosystem.localhtmlbrowser;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.fragments.BrowserFragment;

/**
 * The app's start. It shows BrowserFragment, which reads the "settings" preferences of this
 * activity.
 */
public final class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When re-created, the fragment manager restores the fragments that were shown.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrowserFragment()).commit();
        }
    }
}
