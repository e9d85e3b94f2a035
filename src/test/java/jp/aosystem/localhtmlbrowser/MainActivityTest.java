package jp.aosystem.localhtmlbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static String initialMessage(MainActivity activity) {
        WebView webView = activity.findViewById(R.id.webView1);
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
}
