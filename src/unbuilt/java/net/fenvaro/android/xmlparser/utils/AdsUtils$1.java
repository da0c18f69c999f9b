package net.fenvaro.android.xmlparser.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.w_2;

/**
 * Lifecycle observer that holds a view and its layout listener so the listener can be removed when
 * the observed owner is destroyed.
 */
class AdsUtils$1 implements f_2 {
    public ViewGroup attachedView;
    public View.OnLayoutChangeListener layoutChangeListener;

    AdsUtils$1() {
    }

    @Override
    public void g(w_2 owner) {
        e_2.c(this, owner);
    }

    @Override
    public void a(w_2 owner) {
        e_2.d(this, owner);
    }

    @Override
    public void onStart(w_2 owner) {
        e_2.e(this, owner);
    }

    @Override
    public void b(w_2 owner) {
        e_2.a(this, owner);
    }

    @Override
    public void onStop(w_2 owner) {
        e_2.f(this, owner);
    }

    // Detach the layout listener once the owner is destroyed
    @Override
    public void onDestroy(w_2 owner) {
        // Throws if attachedView is still null at destroy; both fields must be set before the
        // owner reaches destroy.
        this.attachedView.removeOnLayoutChangeListener(this.layoutChangeListener);
    }
}
