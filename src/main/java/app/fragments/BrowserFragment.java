/*
 * Shows a local HTML page chosen in the settings, or an initial message when none is set. The
 * fragment inflates a layout holding one WebView and wraps it in a binding in onCreateView. On
 * view creation it reads the "uri" entry from the "settings" shared preferences, which
 * ConfigFragment writes. An empty entry, or no attached activity, renders the initial message
 * string as inline HTML; otherwise it enables file access, JavaScript and pinch zoom and loads
 * that path from the app's external files directory. The binding exists only between onCreateView
 * and onDestroyView, and getBinding throws outside that window.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.fragments.databinding.BrowserBinding;
import jp.aosystem.localhtmlbrowser.MainActivity;
import jp.aosystem.localhtmlbrowser.R;

public final class BrowserFragment extends Fragment {

    /**
     * Holds the inflated views; it is null before onCreateView and after onDestroyView.
     */
    public BrowserBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        WebView webView1 = (WebView) view.findViewById(R.id.webView1);
        if (webView1 == null) {
            String resourceName = view.getResources().getResourceName(R.id.webView1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root is cast to FrameLayout, so the layout's root element must be a FrameLayout or
        // this throws ClassCastException.
        this.binding = new BrowserBinding((FrameLayout) view, webView1);
        return this.getBinding().rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy while the fragment instance itself may
        // stay alive, for example on the back stack.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) this.getActivity();
        String uri;
        // Without an attached activity the preferences can't be read, so the empty uri falls
        // through to the initial message.
        if (activity == null) {
            uri = "";
        } else {
            uri = String.valueOf(activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("uri", ""));
        }

        if (uri.equals("")) {
            // No page configured yet: show the initial message instead
            String initMessage = this.getString(R.string.initmessage);
            // The meta charset and the "utf-8" encoding argument make non-ASCII message text
            // render correctly; the message is inserted raw, so markup in the string resource is
            // treated as HTML.
            this.getBinding().webView1.loadDataWithBaseURL(null, "<!doctype html><html><head><meta charset=\"utf-8\"></head><body>" + initMessage + "</body></html>", "text/html", "utf-8", null);
        } else {
            MainActivity mainActivity = (MainActivity) this.getActivity();
            if (mainActivity != null) {
                WebView webView = this.getBinding().webView1;
                WebSettings settings = webView.getSettings();
                settings.setAllowFileAccess(true);
                settings.setJavaScriptEnabled(true);
                settings.setDisplayZoomControls(false);
                settings.setBuiltInZoomControls(true);

                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to an external browser.
                webView.setWebViewClient(new WebViewClient());

                Context context = mainActivity.getApplicationContext();

                // The configured page is resolved inside the app's external files directory
                this.getBinding().webView1.loadUrl("file://" + context.getExternalFilesDir(null) + "/" + uri);

            }
        }
    }

    // The binding is only set between onCreateView and onDestroyView
    public final BrowserBinding getBinding() {
        BrowserBinding currentBinding;
        if ((currentBinding = this.binding) == null) {
            // This makes any view access outside the binding's lifetime fail at once instead of
            // touching a stale view.
            throw new NullPointerException();
        }
        return currentBinding;
    }
}
