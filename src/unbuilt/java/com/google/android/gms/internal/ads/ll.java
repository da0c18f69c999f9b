/*
 * Runnable that fetches a cache entry from a service and hands a readable stream to a callback.
 * The service call is chosen by j0(). An entry without contents, or any IO or remote failure, ends
 * in callback.d and ql.e on the cache's c field.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class ll implements Runnable {
    public final ol q;
    public final ie0 t;
    public final gl r;
    public final zzawj s;

    public ll(ol cache, gl serviceHolder, zzawj request, ie0 callback) {
        this.q = cache;
        this.r = serviceHolder;
        this.s = request;
        this.t = callback;
    }

    @Override
    public final void run() {
        ol cache = this.q;
        gl serviceHolder = this.r;
        zzawj request = this.s;
        ie0 callback = this.t;
        try {
            zzawg entry;
            il service = serviceHolder.k0();
            if (serviceHolder.j0()) {
                entry = service.l3(request);
            } else {
                entry = service.x2(request);
            }
            // An entry without contents is reported as a failure before any stream is opened.
            if (!entry.c0()) {
                callback.d(new RuntimeException("No entry contents."));
                ql.e(cache.c);
                return;
            }
            PushbackInputStream stream = new nl(cache, entry.U(), 1);
            // peek one byte so an unreadable stream fails here
            int read = stream.read();
            if (read == -1) {
                throw new IOException("Unable to read from cache.");
            }
            // Pushing the byte back leaves the stream whole for sl.b, which reads it from the
            // first byte.
            stream.unread(read);
            callback.c(sl.b(stream, entry.X(), entry.D0(), entry.i(), entry.v0()));
        } catch (IOException | RemoteException e) {
            qd0.e("Unable to obtain a cache service instance.", e);
            callback.d(e);
            ql.e(cache.c);
        }
    }
}
