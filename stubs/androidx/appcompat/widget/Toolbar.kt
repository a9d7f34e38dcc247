// Stand-in for appcompat's Toolbar: nothing is read from it.
package androidx.appcompat.widget

/**
 * This class is not a View and takes no Context, unlike appcompat's Toolbar.
 */
class Toolbar
