package menu

import android.view.MenuItem

/** A menu opened from an item of its parent menu. */
interface SubMenuModel : MenuModel {
    val parentMenu: MenuModel
    val item: MenuItem
}
