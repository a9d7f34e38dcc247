/*
 * openSubMenuDelayed takes a MenuItemModel but cancelPending takes any MenuItem; HoverOpenTask
 * keeps a listener as its owner.
 */
package widget

import android.view.MenuItem
import menu.MenuItemModel
import menu.MenuModel

interface MenuItemHoverListener {
    fun openSubMenuDelayed(menu: MenuModel, subMenu: MenuItemModel)

    fun cancelPending(menu: MenuModel, subMenu: MenuItem)
}
