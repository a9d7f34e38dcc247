/*
 * AtomicState stores NULL in place of a null initial value.
 */
package flowimpl

/** NULL is the stored form of null where a holder can't keep null itself. */
enum class NullSymbol {
    NULL
}
