/*
 * Both callback and menu may be null, so callers must check them before use.
 */
package widget

import menu.MenuModel
import menu.PresenterCallback

/** Shows a menu, handed in by callers. */
interface MenuPresenter {
    val callback: PresenterCallback?
    val menu: MenuModel?
}
