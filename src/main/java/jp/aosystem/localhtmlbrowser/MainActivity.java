/*
 * Hosts the browser and settings screens as fragments in the window's content frame, and applies
 * the stored language before any resource is read. attachBaseContext reads "localeLanguage",
 * onCreate adds the browser screen once, and the options menu opens the settings screen, behind a
 * PIN dialog when a "pin" is stored. Closing the settings screen empties the back stack, and the
 * listener then re-creates the activity, so attachBaseContext runs again with the new language.
 */
package jp.aosystem.localhtmlbrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import app.fragments.BrowserFragment;
import app.fragments.ConfigFragment;

/**
 * The app's start. It shows BrowserFragment, and ConfigFragment on the back stack when Settings is
 * chosen in the options menu. Both read and write the "settings" preferences of this activity.
 */
public final class MainActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // "en" and "ja" replace the system's language in this activity's resources; "" or any
        // other value leaves the system's.
        String language = String.valueOf(base.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("localeLanguage", ""));
        if (language.equals("en") || language.equals("ja")) {
            Configuration configuration = new Configuration();
            configuration.setLocale(new Locale(language));
            // An override configuration has to be applied before the activity's resources are
            // first used, which is why this runs in attachBaseContext rather than in onCreate.
            this.applyOverrideConfiguration(configuration);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When re-created, the fragment manager restores the fragments that were shown.
        if (savedInstanceState == null) {
            // No layout is set, so the fragment goes straight into the window's content frame;
            // commit is asynchronous and takes effect on a later main-looper pass.
            this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrowserFragment()).commit();
        }
        // Back from the settings screen re-creates the activity, so that the chosen language shows.
        this.getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Only openSettings adds to the back stack, so a count of 0 means the settings screen
            // was just popped; on re-creation savedInstanceState is non-null, so the restored
            // fragment is shown instead of a second one being added.
            if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.recreate();
            }
        });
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
        // A stored PIN must be entered before the settings screen opens.
        String pin = String.valueOf(this.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("pin", ""));
        // An empty stored PIN, the default when none is saved, means there is no guard.
        if (pin.equals("")) {
            this.openSettings();
            return true;
        }
        EditText editPin = new EditText(this);
        // Shows a numeric keypad and masks the digits as they are typed.
        editPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle(R.string.pin)
                .setView(editPin)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The entry must match the stored text exactly; a wrong entry only shows a
                    // toast, so the user can choose Settings again and retry.
                    if (editPin.getText().toString().equals(pin)) {
                        this.openSettings();
                    } else {
                        Toast.makeText(this, R.string.pin_wrong, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // The menu event counts as handled even though the settings screen opens later, or never.
        return true;
    }

    /**
     * replace takes the browser screen out of the content frame, and addToBackStack lets Back
     * restore it, which fires the listener set in onCreate.
     */
    private void openSettings() {
        this.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConfigFragment())
                .addToBackStack(null)
                .commit();
    }
}
