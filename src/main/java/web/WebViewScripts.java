package web;

import android.webkit.WebView;

/**
 * Runs script in a web view's page (DispatchTask kind 11 posts it to the view's thread).
 */
public final class WebViewScripts {

    private WebViewScripts() {
    }

    public static void evaluate(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
