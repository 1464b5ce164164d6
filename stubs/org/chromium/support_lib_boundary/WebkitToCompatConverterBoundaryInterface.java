// Stand-in for the WebView support library's WebkitToCompatConverterBoundaryInterface
// (org.chromium.support_lib_boundary).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebkitToCompatConverterBoundaryInterface {
    Object convertSafeBrowsingResponse(InvocationHandler safeBrowsingResponse);
}
