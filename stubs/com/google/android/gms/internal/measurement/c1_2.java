// Stand-in for the initialization parameters that the app's build bundled under this obfuscated
// name: the fields that AppMeasurementConfig reads.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class c1_2 {
    /** Install time. */
    public long l;
    /** Collection enabled. */
    public boolean m;
    /** App version. */
    public String n;
    /** App instance id. */
    public String o;
    /** App id. */
    public String p;
    public Bundle q;
    /** App name. */
    public String r;
}
