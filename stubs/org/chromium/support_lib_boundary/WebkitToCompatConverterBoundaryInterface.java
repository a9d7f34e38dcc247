// Stand-in for the WebView support library's boundary interface; nothing calls a member of it.
package org.chromium.support_lib_boundary;

/**
 * Declares no methods, unlike the library's interface.
 */
public interface WebkitToCompatConverterBoundaryInterface {
}
