/*
 * Caches the contact picker layout's FastFindContactView, HeadListView, avatar image,
 * MySwipeRefreshLayout and empty-state text under a ConstraintLayout root. inflate builds
 * LayoutIds.contactPicker and hands the view to bind. bind looks up the five children in order and
 * either returns a holder in which every field is set or throws.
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

import com.fenvaro.cutter1.ui.view.FastFindContactView;
import com.fenvaro.cutter1.ui.view.HeadListView;
import com.fenvaro.cutter1.ui.view.MySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactPickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FastFindContactView contactView;

    public final HeadListView headList;

    public final ImageView avatarImage;

    public final MySwipeRefreshLayout refreshLayout;

    public final TextView emptyText;

    public ContactPickerBinding(
            ConstraintLayout rootView,
            FastFindContactView contactView,
            HeadListView headList,
            ImageView avatarImage,
            MySwipeRefreshLayout refreshLayout,
            TextView emptyText
    ) {
        this.rootView = rootView;
        this.contactView = contactView;
        this.headList = headList;
        this.avatarImage = avatarImage;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    /**
     * The lookups are nested, so id is left at the first id whose view is absent, and
     * getResourceName turns that int into readable "package:type/name" text for the message. For
     * example, a missing refresh layout reports the refreshLayout resource name, and the emptyText
     * lookup is never reached.
     */
    public static ContactPickerBinding bind(View view) {
        int id;
        id = ViewIds.fastFindView;
        FastFindContactView contactView = (FastFindContactView) ViewBindings.findChildViewById(view, id);
        if (contactView != null) {
            id = ViewIds.headListView;
            HeadListView headList = (HeadListView) ViewBindings.findChildViewById(view, id);
            if (headList != null) {
                id = ViewIds.iconImage;
                // avatarImage is filled from the iconImage id, so the field name and the layout id
                // differ.
                ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (avatarImage != null) {
                    id = ViewIds.refreshLayout;
                    MySwipeRefreshLayout refreshLayout = (MySwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (refreshLayout != null) {
                        id = ViewIds.emptyText;
                        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (emptyText != null) {
                            // Casting the root last means a root of another class is only detected
                            // once all five children have been found.
                            return new ContactPickerBinding((ConstraintLayout) view, contactView, headList, avatarImage,
                                    refreshLayout, emptyText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ContactPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even though attachment is deferred; with attachToParent
        // true it must be non-null, because addView is called on it.
        View view = inflater.inflate(LayoutIds.contactPicker, parent, false);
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
