/*
 * reportResult takes a code and a throwable; CallbacksTest passes either null or an IOException.
 */
package profile

/** Told how a profile install went. */
interface DiagnosticsCallback {
    fun reportResult(resultCode: Int, throwable: Any?)

    fun logCompressedProfile()
}
