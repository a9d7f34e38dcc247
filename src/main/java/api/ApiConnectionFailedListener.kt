/*
 * The failure half of the API listener; CallbacksTest's Listener records the result it is passed.
 */
package api

import common.ConnectionResult

/** Told when the API client fails to connect. */
interface ApiConnectionFailedListener {
    fun onConnectionFailed(result: ConnectionResult)
}
