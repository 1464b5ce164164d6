// Stand-in for the WebView support library boundary interface WebViewProviderBoundaryInterface
// (org.chromium.support_lib_boundary, part of the androidx.webkit AAR). No WebView provider is
// reached here; the game only names the type.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
