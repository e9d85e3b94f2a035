/*
 * Holds the two views that BrowserFragment uses: the layout's root frame and the WebView that
 * shows pages, both fixed at construction.
 */
package app.fragments.databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;

/** The views of R.layout.fragment_first, as BrowserFragment looks them up. */
public final class BrowserBinding {

    public final FrameLayout rootView;
    public final WebView webView1;

    public BrowserBinding(FrameLayout rootView, WebView webView1) {
        this.rootView = rootView;
        this.webView1 = webView1;
    }
}
