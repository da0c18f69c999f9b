/*
 * Binds a ConstraintLayout screen made of a FrameLayout container and a CooToolbar. inflate builds
 * it from LayoutIds.frameToolbar, and bind finds the frameContainer and toolbar ids in that order
 * before casting the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import com.fenvaro.cutter1.ui.view.CooToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout frameLayout;

    public final CooToolbar toolbar;

    public FrameToolbarBinding(
            ConstraintLayout rootView,
            FrameLayout frameLayout,
            CooToolbar toolbar
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }

    /**
     * The frame is looked up first, so when both views are absent only the frameContainer name
     * appears in the exception. A view that has a matching id but another class causes
     * ClassCastException at its cast.
     */
    public static FrameToolbarBinding bind(View view) {
        int id;
        id = ViewIds.frameContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = ViewIds.toolbar;
            CooToolbar toolbar = (CooToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                return new FrameToolbarBinding((ConstraintLayout) view, frameLayout, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FrameToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView lets bind receive the layout's own
        // root rather than parent.
        View view = inflater.inflate(LayoutIds.frameToolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
