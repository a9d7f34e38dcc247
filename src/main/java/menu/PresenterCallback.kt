/*
 * MenuPresenter's callback, told when a menu closes or a submenu opens.
 */
package menu

interface PresenterCallback {
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)

    fun onOpenSubMenu(subMenu: MenuModel): Boolean
}
