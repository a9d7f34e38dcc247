/*
 * Receives a ConnectionResult; CallbacksTest treats code 0 and other codes differently.
 */
package client

import common.ConnectionResult

interface ServiceEventCallbacks {
    fun onEventReceived(event: ConnectionResult)
}
