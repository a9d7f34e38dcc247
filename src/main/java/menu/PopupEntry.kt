package menu

/** One open popup of a CascadingPopup and its menu. */
class PopupEntry(val menu: MenuModel)
