/*
 * Wraps a layout whose root is a CoordinatorLayout holding a header LinearLayout and a
 * RecyclerView. bind casts the root first, then finds the header and the list by id. It stores the
 * root both as rootView and as containerLayout, so the two fields refer to the same object.
 * inflate builds LayoutIds.coordinatorRecycler and passes the result to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorRecyclerBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final CoordinatorLayout containerLayout;

    public final LinearLayout headerLayout;

    public final RecyclerView recyclerView;

    public CoordinatorRecyclerBinding(
            CoordinatorLayout rootView,
            CoordinatorLayout containerLayout,
            LinearLayout headerLayout,
            RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
    }

    public static CoordinatorRecyclerBinding bind(View view) {
        // Casting before any lookup means a root of the wrong type fails with ClassCastException
        // even when both children exist.
        CoordinatorLayout containerLayout = (CoordinatorLayout) view;
        int id;
        id = ViewIds.headerLayout;
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = ViewIds.contentRecycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new CoordinatorRecyclerBinding(containerLayout, containerLayout, headerLayout, recyclerView);
            }
        }
        // If the header is missing, id still holds ViewIds.headerLayout, so the list is never
        // searched and the message names only the header.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CoordinatorRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bind always runs on the inflated view, not on parent, whether or not the view was
        // attached.
        View view = inflater.inflate(LayoutIds.coordinatorRecycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
