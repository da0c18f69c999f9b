/*
 * Keeps typed references to a checkable list item: a ConstraintLayout root holding a CheckBox, an
 * icon ImageView and three TextViews, so callers can reach them without repeated lookups. inflate
 * builds the layout from LayoutIds.checkableItem and passes the result to bind. bind can also be
 * called alone on a view inflated elsewhere. It resolves each child id in a fixed order and builds
 * the holder only when all of them are found, and getRoot returns the root that bind captured.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CheckBox checkBox;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public CheckableItemBinding(
            ConstraintLayout rootView,
            CheckBox checkBox,
            ImageView iconImage,
            TextView titleText,
            TextView subtitleText,
            TextView durationText
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    /**
     * Each lookup runs only after the one before it succeeded, and id keeps the id last tried, so
     * the message names the first view that is absent. For example, a layout lacking the title
     * view fails with the resource name of itemTitleText, and the subtitle and duration lookups
     * never run.
     */
    public static CheckableItemBinding bind(View view) {
        int id;
        id = ViewIds.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = ViewIds.itemIconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = ViewIds.itemTitleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ViewIds.itemSubtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ViewIds.itemDurationText;
                        TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (durationText != null) {
                            // The root is cast only here, after every child is found, so a root
                            // that is not a ConstraintLayout fails with ClassCastException only
                            // when all five children exist.
                            return new CheckableItemBinding((ConstraintLayout) view, checkBox, iconImage, titleText,
                                    subtitleText, durationText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, with parent passed only so the inflater can
        // build matching layout params; attaching is done by addView, which needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.checkableItem, parent, false);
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
