/*
 * Runnable that, when run, calls initialize on the given AdsInitializer with the stored Context
 * and a null second argument.
 */
package app.ads.client;

import android.content.Context;

public final class ContextRunnable implements Runnable {

    public final AdsInitializer callback;
    public final Context context;


    public ContextRunnable(AdsInitializer callback , Context context, String applicationID) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        callback.initialize(this.context, null);
    }
}
