/*
 * Binds a ConstraintLayout holding a RecyclerView and a CooToolbar. bind casts the root first and
 * stores it as both rootView and contentLayout, then finds the recyclerView and toolbar ids in
 * that order. inflate builds LayoutIds.toolbarRecycler and passes the result to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import com.fenvaro.cutter1.ui.view.CooToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final CooToolbar toolbar;

    public ToolbarRecyclerBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            RecyclerView recyclerView,
            CooToolbar toolbar
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ToolbarRecyclerBinding bind(View view) {
        // Casting before any lookup means a root of another class fails with ClassCastException
        // even when both children are present.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        int id;
        id = ViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIds.toolbar;
            CooToolbar toolbar = (CooToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                return new ToolbarRecyclerBinding(contentLayout, contentLayout, recyclerView, toolbar);
            }
        }
        // If the recycler is missing, id still holds ViewIds.recyclerView, the toolbar lookup is
        // skipped, and only the recycler is named in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ToolbarRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params here; it must be non-null when attachToParent is
        // true, because addView is then called on it.
        View view = inflater.inflate(LayoutIds.toolbarRecycler, parent, false);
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
