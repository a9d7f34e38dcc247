// Stand-in for the WebView support library's boundary interface (androidx.webkit is not served):
// the members that the code calls.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * Declares only these three methods; the library's interface also has createWebView and others.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
