/*
 * Receives a failed ConnectionResult; BaseServiceClient may expose null instead of one.
 */
package client

import common.ConnectionResult

interface ClientConnectionFailedListener {
    fun onConnectionFailed(event: ConnectionResult)
}
