/*
 * Removes a layout-change listener from a view when the observed lifecycle owner reaches destroy.
 * The caller fills both fields and registers the object as an observer, while the other lifecycle
 * steps only forward to the interface defaults.
 */
package net.fenvaro.android.xmlparser.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that holds a view and its layout listener so the listener can be removed when
 * the observed owner is destroyed.
 */
class LayoutListenerRemover implements DefaultLifecycleObserver {
    /**
     * Both fields are assigned directly by the caller after construction, since the constructor
     * takes nothing; onDestroy reads both.
     */
    public ViewGroup attachedView;
    public View.OnLayoutChangeListener layoutChangeListener;

    LayoutListenerRemover() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    // Detach the layout listener once the owner is destroyed
    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Throws if attachedView is still null at destroy; both fields must be set before the
        // owner reaches destroy.
        this.attachedView.removeOnLayoutChangeListener(this.layoutChangeListener);
    }
}
