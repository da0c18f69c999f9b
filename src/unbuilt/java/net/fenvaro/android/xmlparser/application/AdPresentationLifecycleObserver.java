/*
 * Lifecycle observer that calls the application's onAppStart on each ON_START event; the stored
 * context must be an AbstractApplication, or the cast in onStart throws ClassCastException.
 */
package net.fenvaro.android.xmlparser.application;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AdPresentationLifecycleObserver implements LifecycleObserver {
    public final Context context;

    public AdPresentationLifecycleObserver(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        ((AbstractApplication) this.context).onAppStart();
    }
}
