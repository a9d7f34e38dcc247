// Stand-in for the flow type that the app's build bundled under this obfuscated name; callers
// hand one in.
package com.google.android.gms.internal.measurement

import flow.Flow

interface u4_2 : Flow
