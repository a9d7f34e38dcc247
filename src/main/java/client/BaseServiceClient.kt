/*
 * CallbacksTest's Client records each getRemoteService call with its accessor and scopes.
 */
package client

/** A service client, handed in by callers. */
interface BaseServiceClient {
    val connectionFailedListener: ClientConnectionFailedListener?

    fun getRemoteService(accessor: Any?, scopes: Set<*>)

    fun getScopes(): Set<*>
}
