// Stand-in for the exception that the app's build bundled under this obfuscated name: thrown for a
// stored state of no known kind.
package androidx.fragment.app

class h0_2 : IllegalStateException("Stored state of no known kind")
