package widget

/** Told of item clicks; nothing calls a member of it. */
interface MenuItemClickListener
