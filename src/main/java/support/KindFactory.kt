/*
 * Stores the kind passed to it and gives it back through the kind property.
 */
package support

class KindFactory(val kind: Int)
