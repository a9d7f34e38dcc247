/*
 * Connection and suspension callbacks on the client side, mirroring ApiConnectionCallbacks.
 */
package client

interface ClientConnectionCallbacks {
    fun onConnected()

    fun onConnectionSuspended(i: Int)
}
