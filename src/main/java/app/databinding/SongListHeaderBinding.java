/*
 * Binds a ConstraintLayout header for a song list that holds an inner ConstraintLayout, a
 * RecyclerView and five TextViews. inflate builds LayoutIds.songListHeader and calls bind, which
 * finds the seven children in order and either returns a holder or throws, naming the first one
 * absent. Unlike ToolbarRecyclerBinding, contentLayout here is a child found by its own id, so it
 * is a different object from rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SongListHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    /**
     * recyclerView is filled from the itemRecycler id, not from a recyclerView id.
     */
    public final RecyclerView recyclerView;

    /**
     * titleText and subtitleText are filled from the headerTitleText and headerSubtitleText ids,
     * distinct from the item title and subtitle ids used by the item bindings.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public final TextView artistText;

    public final TextView countText;

    public SongListHeaderBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            RecyclerView recyclerView,
            TextView titleText,
            TextView subtitleText,
            TextView durationText,
            TextView artistText,
            TextView countText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.artistText = artistText;
        this.countText = countText;
    }

    /**
     * The search order is contentLayout, itemRecycler, headerTitleText, headerSubtitleText,
     * durationText, artistText, countText, and each step runs only if the previous one found its
     * view. For example, if only artistText is missing, five lookups succeed, id is left at
     * ViewIds.artistText, countText is never searched, and the message names artistText.
     */
    public static SongListHeaderBinding bind(View view) {
        int id;
        id = ViewIds.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = ViewIds.itemRecycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ViewIds.headerTitleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ViewIds.headerSubtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ViewIds.durationText;
                        TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (durationText != null) {
                            id = ViewIds.artistText;
                            TextView artistText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (artistText != null) {
                                id = ViewIds.countText;
                                TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (countText != null) {
                                    // The root cast happens only here, after all seven lookups, so
                                    // a root of the wrong class is reported as ClassCastException
                                    // only when every child exists.
                                    return new SongListHeaderBinding((ConstraintLayout) view, contentLayout, recyclerView,
                                            titleText, subtitleText, durationText, artistText, countText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SongListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation, so bind always receives the inflated root;
        // a null parent is fine only while attachToParent is false.
        View view = inflater.inflate(LayoutIds.songListHeader, parent, false);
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
