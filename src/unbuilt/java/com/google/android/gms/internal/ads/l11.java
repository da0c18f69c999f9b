/*
 * Factory that builds a k11 from the set returned by its source, cast to yz3.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class l11 implements nz3 {
    public final b04 a;

    public l11(b04 source) {
        this.a = source;
    }

    @Override
    public final Object b() {
        Set set = ((yz3) this.a).b();
        return new k11(set);
    }
}
