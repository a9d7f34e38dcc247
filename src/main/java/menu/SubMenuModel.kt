/*
 * Adds parentMenu to MenuModel, so a chain of submenus can be walked upward.
 */
package menu

/** A menu opened from an item of its parent menu. */
interface SubMenuModel : MenuModel {
    val parentMenu: MenuModel
}
