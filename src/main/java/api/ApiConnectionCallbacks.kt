/*
 * Receives connect and suspend calls; CallbacksTest's Listener records them in order.
 */
package api

/** Told when the API client connects or its connection is suspended. */
interface ApiConnectionCallbacks {
    fun onConnected()

    fun onConnectionSuspended(cause: Int)
}
