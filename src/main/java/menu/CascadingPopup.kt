/*
 * popupEntries starts empty and is a mutable ArrayList that callers change.
 */
package menu

import android.os.Handler

/** A popup whose submenus open beside it, one entry each, on handler's thread. */
class CascadingPopup(val handler: Handler) {
    val popupEntries: MutableList<PopupEntry> = ArrayList()
}
