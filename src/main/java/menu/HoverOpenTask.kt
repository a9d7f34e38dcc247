/*
 * With next null, nothing is closed. The submenu opens only for an enabled item that has one,
 * through performItemAction with the stored flags.
 */
package menu

import widget.MenuItemHoverListener

/**
 * Posted when an item is hovered: closes the popup after the hovered one, then opens the item's
 * submenu.
 */
class HoverOpenTask(
    val owner: MenuItemHoverListener,
    val next: PopupEntry?,
    val item: MenuItemModel,
    val menu: MenuModel,
    val flags: Int
) : Runnable {

    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, flags)
        }
    }
}
