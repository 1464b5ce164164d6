/*
 * Wraps a boundary converter and turns an InvocationHandler into an
 * android.webkit.SafeBrowsingResponse by casting the converter's result, so a result of any other
 * type throws ClassCastException.
 */
package webview.provider;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class SafeBrowsingResponseAdapter {
    public final WebkitToCompatConverterBoundaryInterface converter;

    public SafeBrowsingResponseAdapter(WebkitToCompatConverterBoundaryInterface converter) {
        this.converter = converter;
    }

    public final SafeBrowsingResponse createSafeBrowsingResponse(InvocationHandler handler) {
        return (SafeBrowsingResponse) converter.convertSafeBrowsingResponse(handler);
    }
}
