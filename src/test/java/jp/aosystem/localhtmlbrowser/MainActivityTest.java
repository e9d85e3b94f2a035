/*
 * Drives MainActivity under Robolectric to check page loading, the settings form, the PIN guard
 * and the language override. Each test writes to the same "settings" preferences that the app
 * reads before the activity is built, then works through the menu, dialogs and Back. The helpers
 * run queued main-looper work after each action, because fragment commits and re-creation only
 * take effect then.
 */
package jp.aosystem.localhtmlbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.fragments.ConfigFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static SharedPreferences settings() {
        // Uses the same file name and mode as the app, so values committed here are what
        // attachBaseContext and the fragments read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so pending fragment transactions, dialogs and
        // recreate finish before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseSettings(MainActivity activity) {
        // With a stored PIN this only shows the dialog; without one it opens the settings screen
        // directly.
        shadowOf(activity).clickMenuItem(R.id.settings);
        idle();
    }

    private static void enterPin(String pin) {
        // The PIN dialog is the latest one shown, and its custom view is the EditText that
        // onOptionsItemSelected passed to setView.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static boolean settingsShown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ConfigFragment;
    }

    private static String initialMessage(MainActivity activity) {
        WebView webView = activity.findViewById(R.id.webView1);
        // Without a stored "uri" the browser is filled through loadDataWithBaseURL, so the initial
        // message is found in that call's data rather than in a loaded URL.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void withoutUriTheBrowserShowsTheInitialMessage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(initialMessage(activity).contains(activity.getString(R.string.initmessage)));
    }

    @Test
    public void withUriTheBrowserLoadsThePageFromTheFilesFolder() {
        settings().edit().putString("uri", "index.html").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        assertEquals("file://" + activity.getExternalFilesDir(null) + "/index.html", shadowOf(webView).getLastLoadedUrl());
        WebSettings webSettings = webView.getSettings();
        assertTrue(webSettings.getAllowFileAccess());
        assertTrue(webSettings.getJavaScriptEnabled());
        assertTrue(webSettings.getBuiltInZoomControls());
        assertFalse(webSettings.getDisplayZoomControls());
        assertNotNull(shadowOf(webView).getWebViewClient());
    }

    @Test
    public void settingsShowTheStoredValues() {
        // A PIN is stored, so enterPin has to succeed before the settings views exist to be read.
        settings().edit().putString("uri", "page.html").putString("pin", "1234").putString("localeLanguage", "ja").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseSettings(activity);
        enterPin("1234");
        assertEquals("page.html", ((EditText) activity.findViewById(R.id.editUri)).getText().toString());
        assertEquals("1234", ((EditText) activity.findViewById(R.id.editPin)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioLanguageJa)).isChecked());
        assertTrue(((TextView) activity.findViewById(R.id.textFilesDir)).getText().toString().endsWith("/"));
    }

    @Test
    public void anOtherStoredLanguageChecksTheSystemLanguage() {
        settings().edit().putString("localeLanguage", "fr").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No PIN is stored here, so no dialog appears and the settings screen opens at once.
        chooseSettings(activity);
        assertTrue(((RadioButton) activity.findViewById(R.id.radioLanguageSystem)).isChecked());
    }

    @Test
    public void backFromTheSettingsSavesThemAndTheBrowserLoadsTheNewPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        chooseSettings(controller.get());
        ((EditText) controller.get().findViewById(R.id.editUri)).setText("new.html");
        ((RadioButton) controller.get().findViewById(R.id.radioLanguageEn)).performClick();
        // Back pops the settings entry; the idle then lets the settings be stored and the activity
        // be re-created before the asserts below.
        controller.get().onBackPressed();
        idle();
        assertEquals("new.html", settings().getString("uri", null));
        assertEquals("en", settings().getString("localeLanguage", null));
        // The activity is read from the controller again after the idle, and its WebView must show
        // the new page.
        MainActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webView1);
        assertFalse(settingsShown(activity));
        assertEquals("file://" + activity.getExternalFilesDir(null) + "/new.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aStoredPinGuardsTheSettings() {
        settings().edit().putString("pin", "1234").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseSettings(activity);
        // A wrong PIN leaves the browser in place and shows the pin_wrong toast.
        enterPin("4321");
        assertFalse(settingsShown(activity));
        assertEquals(activity.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast());
        // A failed entry does not lock the settings; the next correct entry opens them.
        chooseSettings(activity);
        enterPin("1234");
        assertTrue(settingsShown(activity));
    }

    @Test
    public void choosingJapaneseShowsTheTextInJapaneseUnderAnEnglishSystem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        chooseSettings(controller.get());
        ((RadioButton) controller.get().findViewById(R.id.radioLanguageJa)).performClick();
        controller.get().onBackPressed();
        idle();
        // The default test configuration is English, so Japanese text here can only come from the
        // stored "ja" applied on re-creation.
        assertTrue(initialMessage(controller.get()).contains("ページがまだ設定されていません"));
    }

    @Test
    @Config(qualifiers = "ja")
    public void storedEnglishShowsTheTextInEnglishUnderAJapaneseSystem() {
        settings().edit().putString("localeLanguage", "en").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(initialMessage(activity).contains("No page is set yet"));
    }
}
