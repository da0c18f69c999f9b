/*
 * Binds a ConstraintLayout item holding an icon and two text views. inflate builds
 * LayoutIds.threeTextItem, and bind resolves the three children in order. It reads the
 * itemIconImage, itemTitleText and itemDurationText ids also used by CheckableItemBinding, so
 * changing those ids affects both bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * subtitleText holds the view found under the itemDurationText id, not a subtitle id.
     */
    public final TextView subtitleText;

    public ThreeTextItemBinding(
            ConstraintLayout rootView,
            ImageView iconImage,
            TextView titleText,
            TextView subtitleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * With the icon present but the title missing, id is left at ViewIds.itemTitleText, the third
     * lookup is skipped, and the exception names itemTitleText.
     */
    public static ThreeTextItemBinding bind(View view) {
        int id;
        id = ViewIds.itemIconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = ViewIds.itemTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ViewIds.itemDurationText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    // The root cast comes last, after the three children are found, so a
                    // non-ConstraintLayout root is caught only here.
                    return new ThreeTextItemBinding((ConstraintLayout) view, iconImage, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ThreeTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // bind runs on the freshly inflated view, so the returned holder refers to that view
        // whether or not it was added to parent.
        View view = inflater.inflate(LayoutIds.threeTextItem, parent, false);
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
