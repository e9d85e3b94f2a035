package jp.aosystem.localhtmlbrowser;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import app.fragments.BrowserFragment;
import app.fragments.ConfigFragment;

/**
 * The app's start. It shows BrowserFragment, and ConfigFragment on the back stack when Settings is
 * chosen in the options menu. Both read and write the "settings" preferences of this activity.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.settings) {
            return super.onOptionsItemSelected(item);
        }
        this.openSettings();
        return true;
    }

    private void openSettings() {
        this.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConfigFragment())
                .addToBackStack(null)
                .commit();
    }
}
