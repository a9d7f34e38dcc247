/*
 * Forwards calls from many callback, encoder, flow, provider and menu interfaces to a delegate
 * whose expected type depends on which interface method is called. Most methods cast delegate
 * directly to the one type they need and throw ClassCastException when it holds something else.
 * The kind chosen at construction picks the delegate's starting value in the one-argument
 * constructor and picks the branch in collect. The menu methods send closing, opening and hover
 * timing to a presenter or cascading popup, and encode writes JSON through a context built from a
 * builder. updateState and getCurrentState share an atomic holder that stores null as a sentinel.
 */
package app.components

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.d1_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import api.ApiConnectionCallbacks
import api.ApiConnectionFailedListener
import boundary.BoundaryCaster
import client.BaseServiceClient
import client.ClientConnectionCallbacks
import client.ClientConnectionFailedListener
import client.ServiceEventCallbacks
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import common.ConnectionResult
import flow.AtomicState
import flow.Flow
import flow.FlowCollector
import flow.ForwardingCollector
import flowimpl.NullSymbol
import flowimpl.SafeCollector
import holders.ValueHolder
import inject.Provider
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import json.JsonEncodingContext
import kotlin.coroutines.coroutineContext
import menu.CascadingPopup
import menu.HoverOpenTask
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import profile.DiagnosticsCallback
import state.FinalState
import state.InitialState
import state.ReplaceableState
import state.State
import state.VersionedState
import support.KindFactory
import webkit.WebViewProviderFactory
import widget.MenuItemClickListener
import widget.MenuItemHoverListener
import widget.MenuPresenter

/**
 * delegate is mutable and untyped, so assigning a different object changes which methods can run
 * without a cast failure.
 */
class DelegatingHandler(
    val kind: Int,
    var delegate: Any?
) : ClientConnectionCallbacks, ServiceEventCallbacks, ClientConnectionFailedListener, Flow,
    com.google.firebase.components.d_2, Provider,
    DataEncoder, MenuItemHoverListener, DiagnosticsCallback, PresenterCallback, MenuCallback,
    MenuItemClickListener, WebViewProviderFactory {

    /**
     * The flag is not used and delegate starts as null, so any forwarding call fails until
     * delegate is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 6 is the value collect checks to run the stored block instead of treating delegate as a
     * Flow.
     */
    constructor(block: suspend (FlowCollector) -> Unit) : this(6, block)

    // The delegate depends on the kind: 26 holds a counter, 28 an atomic state, others a sparse array.
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            26 -> AtomicInteger(0)
            28 -> AtomicState(InitialState.INSTANCE)
            else -> SparseIntArray()
        }
    )

    /**
     * If encoding throws an IOException, the exception is dropped and whatever text was already
     * written is returned, which may be partial JSON.
     */
    override fun encode(`object`: Any?): String {
        val stringWriter = StringWriter()
        try {
            encode(`object`, stringWriter)
        } catch (_: IOException) { }
        return stringWriter.toString()
    }

    override fun encode(`object`: Any?, writer: Writer) {
        // delegate must be the builder, and its encoder maps, fallback encoder and null-value
        // setting are read into a fresh context on every call.
        val builder = delegate as JsonDataEncoderBuilder
        val encoderContext = JsonEncodingContext(
            writer,
            builder.objectEncoders,
            builder.valueEncoders,
            builder.fallbackEncoder,
            builder.ignoreNullValues
        )
        encoderContext.add(false, `object`)
        // The context is closed and its JSON writer is flushed before returning, so output
        // buffered by the context reaches writer.
        encoderContext.close()
        encoderContext.jsonWriter.flush()
    }

    override fun getSupportedFeatures2(): Array<String>? =
        (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * The delegate returns an untyped object, and BoundaryCaster converts it to the requested
     * boundary interface before the cast.
     */
    override fun getStatics(): StaticsBoundaryInterface =
        (BoundaryCaster.castToInterface(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        )) as StaticsBoundaryInterface

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        (BoundaryCaster.castToInterface(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        )) as WebkitToCompatConverterBoundaryInterface

    override suspend fun collect(collector: FlowCollector) {
        // Kind 6 means delegate is a suspending block from the secondary constructor. Any other
        // kind expects delegate to be an upstream Flow whose values pass to collector through a
        // ForwardingCollector.
        when (kind) {
            6 -> {
                // The wrapper gets the current coroutine context and is released in finally, so
                // the release also runs when the block throws or is cancelled.
                val safe = SafeCollector(collector, coroutineContext)
                try {
                    (delegate as suspend (FlowCollector) -> Unit)(safe)
                } finally {
                    safe.releaseIntercepted()
                }
            }
            else -> {
                (delegate as Flow).collect(ForwardingCollector(1, collector))
            }
        }
    }

    override fun onConnected() {
        (delegate as ApiConnectionCallbacks).onConnected()
    }

    override fun onConnectionSuspended(i: Int) {
        (delegate as ApiConnectionCallbacks).onConnectionSuspended(i)
    }

    override fun onConnectionFailed(event: ConnectionResult) {
        (delegate as ApiConnectionFailedListener).onConnectionFailed(event)
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        // Closing a submenu first closes the root of its parent menu, with false passed to close,
        // and then tells the presenter's callback if one is set.
        if (menu is SubMenuModel) menu.parentMenu.getRootMenu().close(false)
        (delegate as MenuPresenter).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onMenuClosed(menu: MenuModel) { }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        val presenter = delegate as MenuPresenter
        // The presenter's own menu is refused. Any other menu must be a SubMenuModel or the cast
        // throws, and the result is the callback's answer, or false when no callback is set.
        if (subMenu === presenter.menu) return false
        subMenu as SubMenuModel
        return presenter.callback?.onOpenSubMenu(subMenu) ?: false
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // Every path returns false: the value read from the action menu view is only cast, and a
        // null value also gives false.
        val cb = (delegate as ActionMenuView).I
        return cb?.let {
            (it as DelegatingHandler).delegate as Toolbar
            false
        } ?: false
    }

    override fun openSubMenuDelayed(menu: MenuModel, subMenu: MenuItemModel) {
        val holder = delegate as CascadingPopup
        val handler = holder.handler
        // All pending callbacks are cleared first, even when menu is not found below and nothing
        // new is posted.
        handler.removeCallbacksAndMessages(null)
        val list = holder.popupEntries
        var index = -1
        var i = 0
        val size = list.size
        while (true) {
            if (i < size) {
                // Entries are matched by identity, not by equals.
                if (menu === list[i].menu) {
                    index = i
                    break
                }
                i++
            } else break
        }
        if (index == -1) return
        val nextIndex = index + 1
        // This is the entry after the match, or null when the match is last: with entries A, B, C,
        // a match on B gives C and a match on C gives null.
        val next = if (nextIndex < list.size) list[nextIndex] else null
        // Posting with menu as the token lets cancelPending remove only this menu's tasks. The
        // task is due 200 ms from now on the uptime clock, which does not advance during deep
        // sleep.
        handler.postAtTime(
            HoverOpenTask(this, next, subMenu, menu, 0),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun cancelPending(menu: MenuModel, subMenu: MenuItem) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun get(): Any {
        // The delegate's held value must be a Context, and each call builds a new instance from
        // it.
        val context = (delegate as ValueHolder).value as Context
        val policy = KindFactory(3)
        val thumbLoader = KindFactory(2)
        return d1_2(context, policy, thumbLoader, 12)
    }

    override fun reportResult(resultCode: Int, throwable: Any?) {
        val resultName = when (resultCode) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 are logged as errors with the throwable; a code not named here, such as 9,
        // logs an empty message. The code is passed to the receiver in every case.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND ||
            resultCode == ProfileInstaller.RESULT_IO_EXCEPTION ||
            resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION
        ) {
            // throwable must be null or a Throwable here, or the cast throws before anything is
            // logged.
            Log.e("ProfileInstaller", resultName, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onEventReceived(event: ConnectionResult) {
        val client = delegate as BaseServiceClient
        // Error code 0 requests the remote service with the client's scopes. Any other code goes
        // to the client's failure listener and is dropped if no listener is set.
        if (event.errorCode == 0) {
            client.getRemoteService(null, client.getScopes())
        } else {
            client.connectionFailedListener?.onConnectionFailed(event)
        }
    }

    fun discoverRegistrars(entryPoint: Any?): List<*> {
        val context = entryPoint as Context
        val target = delegate as Class<*>
        var metaData: BaseBundle? = null
        try {
            val pm = context.packageManager
            if (pm == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val component = ComponentName(context, target)
                // Without GET_META_DATA the service's metaData is not filled in.
                val info = pm.getServiceInfo(component, PackageManager.GET_META_DATA)
                if (info == null) {
                    Log.w("ComponentDiscovery", "$target has no service info.")
                } else {
                    metaData = info.metaData
                }
            }
        } catch (_: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        // metaData stays null when there is no PackageManager, no service info, or the component
        // is not found, and each of these cases ends in an empty list.
        if (metaData == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            return Collections.EMPTY_LIST
        }
        val list = ArrayList<String>()
        for (key in metaData.keySet()) {
            // A key counts only if its value is exactly the registrar marker string and the key
            // has the components prefix, and the result follows the order of the bundle's key set.
            if ("com.google.firebase.components.ComponentRegistrar" == metaData.get(key) &&
                key.startsWith("com.google.firebase.components:")
            ) {
                // 31 is the length of the prefix, so a key of
                // com.google.firebase.components:x.y.Registrar yields x.y.Registrar.
                list.add(key.substring(31))
            }
        }
        return list
    }

    fun getCurrentState(): State? {
        val value = AtomicState.STATE.get(delegate as AtomicState)
        // The holder stores NullSymbol.NULL in place of null, so the sentinel is turned back into
        // null here.
        return (if (value == NullSymbol.NULL) null else value) as State?
    }

    // Replaces the stored state atomically; a final state is kept, a versioned one only yields to a newer version.
    fun updateState(newState: State) {
        val holder = delegate as AtomicState
        var prev: Any?
        var next: Any?
        do {
            prev = AtomicState.STATE.get(holder)
            // The raw value prev is kept for the compare-and-set, while next is the decoded value
            // used to decide.
            next = if (prev == NullSymbol.NULL) null else prev

            // A replaceable or initial state is always overwritten, and a final state is always
            // kept. A versioned state yields only to a strictly greater version: stored 3 with new
            // 5 swaps in the new state, but new 3 keeps the old one. Any other stored type throws.
            val result: Any = when (
                if (next is ReplaceableState) true
                else next == InitialState.INSTANCE
            ) {
                true -> newState
                false -> when (next) {
                    is VersionedState ->
                        if (newState.version > next.version) newState else next
                    is FinalState -> next
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            val prevValue: Any = prev ?: NullSymbol.NULL
            val newValue: Any = result ?: NullSymbol.NULL

            // If another thread changed the holder after the read, the swap fails and the loop
            // retries with the fresh value. When the old state is kept, the same value is written
            // back, so the loop still ends.
            val swapped = holder.compareAndSet(prevValue, newValue)
        } while (!swapped)
    }

    companion object {
        // Walks the items in rows of rowSize and counts the rows passed.
        @JvmStatic
        fun filledRowCount(itemCount: Int, rowSize: Int): Int {
            // For a rowSize of 1 or more, position resets on reaching rowSize and so stays below
            // it, which counts full rows only: 7 items in rows of 3 leave rows at 2 and position
            // at 1.
            var position = 0
            var rows = 0
            for (i in 0 until itemCount) {
                position++
                if (position == rowSize) {
                    rows++
                    position = 0
                } else if (position > rowSize) {
                    rows++
                    position = 1
                }
            }
            // Because position stays below rowSize, this test is false for any rowSize of 1 or
            // more, so the result is itemCount / rowSize. With rowSize 0 the test is true and adds
            // one, so 0 items give 1.
            return if (position + 1 > rowSize) rows + 1 else rows
        }
    }
}
