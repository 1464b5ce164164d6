/*
 * Declares what a WebView provider factory exposes across the support library boundary: a provider
 * for a given WebView, the statics, the profile store, the webkit-to-compat converter and the
 * supported feature names.
 */
package webview.provider;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);
    StaticsBoundaryInterface getStatics();
    ProfileStoreBoundaryInterface getProfileStore();
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
    String[] getFeatureNames();
}
