package menu

import android.view.MenuItem

/** An item of a MenuModel, handed in by callers. */
interface MenuItemModel : MenuItem
