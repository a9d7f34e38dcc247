// Stand-in for appcompat's ActionMenuView: the served one lacks the obfuscated field I that the
// code reads, its item click listener.
package androidx.appcompat.widget

import widget.MenuItemClickListener

/**
 * This class is not a View and takes no Context, unlike appcompat's ActionMenuView.
 */
class ActionMenuView {
    @JvmField
    var I: MenuItemClickListener? = null
}
