/*
 * HoverOpenTask calls close on the following popup's menu and performItemAction on its own menu.
 */
package menu

import android.view.MenuItem

/** A menu, handed in by callers. */
interface MenuModel {
    fun getRootMenu(): MenuModel

    fun close(allMenusAreClosing: Boolean)

    fun performItemAction(item: MenuItem, flags: Int): Boolean
}
