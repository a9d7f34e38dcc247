/*
 * Drives DelegatingHandler, given kind 0, in three roles: as a presenter's close and submenu
 * callback, as a menu-item listener and as a cascading popup's hover handler. Menu, Sub, Callback
 * and Item write each close, perform and notice into calls. Each test compares calls with the
 * exact sequence expected, so the order of entries matters.
 */
package app.components

import android.os.*
import android.view.MenuItem
import androidx.appcompat.widget.*
import java.time.Duration
import menu.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import widget.MenuPresenter

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * JUnit builds a new MenuTest for each test, so every test starts with its own list.
     */
    private val calls = ArrayList<String>()

    private open inner class Menu(val name: String) : MenuModel {
        override fun getRootMenu(): MenuModel = this
        override fun close(allMenusAreClosing: Boolean) { calls.add("$name close $allMenusAreClosing") }
        override fun performItemAction(item: MenuItem, flags: Int) = calls.add("$name perform $flags")
    }

    private inner class Sub(override val parentMenu: MenuModel) : Menu("sub"), SubMenuModel

    private inner class Callback : PresenterCallback {
        override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) { calls.add("told $allMenusAreClosing") }
        override fun onOpenSubMenu(subMenu: MenuModel) = true
    }

    private class Presenter(override val callback: PresenterCallback?, override val menu: MenuModel?) : MenuPresenter

    private class Item : RoboMenuItem(), MenuItemModel {
        override fun hasSubMenu() = true
    }

    private val root = Menu("root")

    @Test
    fun closingASubmenuClosesItsRootAndTellsTheCallback() {
        // With a callback, the root closes with false and the callback hears the original true.
        // With no callback only the root closes, which gives three entries in all.
        DelegatingHandler(0, Presenter(Callback(), root)).onCloseMenu(Sub(root), true)
        DelegatingHandler(0, Presenter(null, root)).onCloseMenu(Sub(root), true)
        assertEquals(listOf("root close false", "told true", "root close false"), calls)
    }

    @Test
    fun openSubMenuAsksTheCallbackForSubmenusOnly() {
        val handler = DelegatingHandler(0, Presenter(Callback(), root))
        // Callback answers true to any menu, so false here shows that a menu that is not a
        // SubMenuModel is refused without the callback's answer.
        assertFalse(handler.onOpenSubMenu(root))
        assertTrue(handler.onOpenSubMenu(Sub(root)))
    }

    @Test
    fun itemSelectionGoesThroughTheMenuViewsListener() {
        val view = ActionMenuView()
        assertFalse(DelegatingHandler(0, view).onMenuItemSelected(root, Item()))
        view.I = DelegatingHandler(0, Toolbar())
        assertFalse(DelegatingHandler(0, view).onMenuItemSelected(root, Item()))
    }

    @Test
    fun hoverOpensTheSubmenu200msLaterUnlessCancelled() {
        val popup = CascadingPopup(Handler(Looper.getMainLooper()))
        popup.popupEntries += listOf(PopupEntry(root), PopupEntry(Menu("next")))
        val handler = DelegatingHandler(0, popup)
        val looper = shadowOf(Looper.getMainLooper())
        // Nothing runs in the first 199 ms. At 200 ms the entry "next" is closed and root performs
        // the item with flags 0.
        handler.openSubMenuDelayed(root, Item())
        looper.idleFor(Duration.ofMillis(199))
        assertEquals(emptyList<String>(), calls)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf("next close false", "root perform 0"), calls)

        handler.openSubMenuDelayed(root, Item())
        handler.cancelPending(root, Item())
        looper.idleFor(Duration.ofMillis(500))
        handler.openSubMenuDelayed(Menu("elsewhere"), Item())
        looper.idleFor(Duration.ofMillis(500))
        // Neither the cancelled request nor the one for a menu outside popupEntries adds calls, so
        // only the two earlier entries remain.
        assertEquals(2, calls.size)
    }
}
