/*
 * Receives an item selection, which returns a Boolean, and the closing of a menu.
 */
package menu

import android.view.MenuItem

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean

    fun onMenuClosed(menu: MenuModel)
}
