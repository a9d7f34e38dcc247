/*
 * Builds a dynamic proxy with the interface's own class loader, so every interface call reaches
 * handler.invoke. A handler that isn't an InvocationHandler throws ClassCastException.
 */
package boundary

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object BoundaryCaster {
    /** An iface whose calls go to handler, an InvocationHandler from across the boundary; null for null. */
    @JvmStatic
    fun castToInterface(iface: Class<*>, handler: Any?): Any? =
        if (handler == null) null
        else Proxy.newProxyInstance(iface.classLoader, arrayOf(iface), handler as InvocationHandler)
}
