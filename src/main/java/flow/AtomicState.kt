/*
 * STATE finds the volatile field value by its name, so renaming that field makes newUpdater throw
 * when the class loads. compareAndSet compares by reference, so matching a value stored from a
 * null initial needs NullSymbol.NULL as expect.
 */
package flow

import flowimpl.NullSymbol
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Holds one value, null stored as NullSymbol.NULL, swapped atomically through STATE. */
class AtomicState(initial: Any?) {
    @Volatile
    private var value: Any = initial ?: NullSymbol.NULL

    fun compareAndSet(expect: Any?, update: Any?): Boolean = STATE.compareAndSet(this, expect, update)

    companion object {
        @JvmField
        val STATE: AtomicReferenceFieldUpdater<AtomicState, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicState::class.java, Any::class.java, "value")
    }
}
