/*
 * Handles a reload request from the JS engine under the lock returned by d10.f. Only when d10.a
 * reports 0 does it set the state to 2 and call d(null), so a request arriving while the state is
 * non-zero starts no new reload. In both cases it then removes the handler supplied by b from the
 * engine.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

import support.ValueSupplier;

public final class o00 implements lx {
    public final d10 c;
    public final xz a;
    public final ValueSupplier b;

    public o00(d10 engineHolder, ff_2 extra, xz jsEngine, ValueSupplier listenerSupplier) {
        this.c = engineHolder;
        this.a = jsEngine;
        this.b = listenerSupplier;
    }

    @Override
    public final void a(Object obj, Map map) {
        e10 source = (e10) obj;
        synchronized (d10.f(this.c)) {
            qd0.f("JS Engine is requesting an update");
            if (d10.a(this.c) == 0) {
                qd0.f("Starting reload.");
                d10.h(this.c, 2);
                this.c.d(null);
            }
            // drop the reload handler from the JS engine
            this.a.W0("/requestReload", (lx) this.b.get());
        }
    }
}
