/*
 * getSupportedFeatures2 may return null. FlowStateTest shows that getStatics gives a proxy whose
 * calls, even toString, reach the provider's InvocationHandler.
 */
package webkit

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** The WebView provider's factory, its boundary objects given as their interfaces. */
interface WebViewProviderFactory {
    fun getSupportedFeatures2(): Array<String>?

    fun getStatics(): StaticsBoundaryInterface

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}
