/*
 * get returns a non-null object; CallbacksTest's handler builds one from a context.
 */
package inject

interface Provider {
    fun get(): Any
}
