/*
 * Binds a ConstraintLayout list screen made of a MySwipeRefreshLayout, a RecyclerView, a loading
 * LinearLayout, an icon, title and message TextViews, and a Group. inflate builds
 * LayoutIds.refreshList and calls bind. bind checks the seven children in a fixed order and either
 * returns a holder with all of them or throws, naming the first one missing. The Group is a
 * ConstraintLayout helper, so it too must exist under its id for bind to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import com.fenvaro.cutter1.ui.view.MySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * emptyText comes from the messageText id, so code that looks for the layout id will not find
     * the field name there.
     */
    public final TextView emptyText;

    /**
     * groupView comes from the contentGroup id; as a ConstraintLayout Group, it references other
     * views by id rather than containing them.
     */
    public final Group groupView;

    public final ImageView iconImage;

    public final LinearLayout loadingLayout;

    public final RecyclerView recyclerView;

    public final MySwipeRefreshLayout refreshLayout;

    public final TextView titleText;

    public RefreshListBinding(
            ConstraintLayout rootView,
            TextView emptyText,
            Group groupView,
            ImageView iconImage,
            LinearLayout loadingLayout,
            RecyclerView recyclerView,
            MySwipeRefreshLayout refreshLayout,
            TextView titleText
    ) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.groupView = groupView;
        this.iconImage = iconImage;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    /**
     * The children are searched in the order messageText, contentGroup, iconImage, loadingLayout,
     * recyclerView, refreshLayout, titleText. The first one not found ends the chain, and its id,
     * still held in id, names it in the message. For example, a layout with no loading layout
     * reports loadingLayout, even if the recycler and refresh views are also missing.
     */
    public static RefreshListBinding bind(View view) {
        int id;
        id = ViewIds.messageText;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
        if (emptyText != null) {
            id = ViewIds.contentGroup;
            Group groupView = (Group) ViewBindings.findChildViewById(view, id);
            if (groupView != null) {
                id = ViewIds.iconImage;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = ViewIds.loadingLayout;
                    LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (loadingLayout != null) {
                        id = ViewIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = ViewIds.refreshLayout;
                            MySwipeRefreshLayout refreshLayout = (MySwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                            if (refreshLayout != null) {
                                id = ViewIds.titleText;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    // The root is cast only after all seven children are found, so
                                    // a root of another class surfaces as ClassCastException at
                                    // this point rather than earlier.
                                    return new RefreshListBinding((ConstraintLayout) view, emptyText, groupView, iconImage,
                                            loadingLayout, recyclerView, refreshLayout, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params during inflation; when attachToParent is true,
        // addView requires it to be non-null, and bind still works on the inflated view itself.
        View view = inflater.inflate(LayoutIds.refreshList, parent, false);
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
