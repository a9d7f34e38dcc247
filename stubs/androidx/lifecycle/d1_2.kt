// Stand-in for the class that the app's build bundled under this obfuscated name: it holds what it
// is given.
package androidx.lifecycle

import android.content.Context
import support.KindFactory

class d1_2(val context: Context, val policy: KindFactory, val thumbLoader: KindFactory, val size: Int)
