/*
 * Gives typed access to the views of the coordinatorScreen layout. Callers either inflate the
 * layout, which ends in bind, or bind a root they inflated themselves. bind resolves five children
 * by id and uses the root for the coordinatorLayout field, so that field and rootView are the same
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenvaro.cutterbase.view.AdLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.media2.LayoutIds;
import app.media2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorScreenBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AdLayout adLayout;

  public final AppBarLayout appBarLayout;

  public final FrameLayout frameLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout linearLayout;

  public final MaterialToolbar toolbar;

  public CoordinatorScreenBinding(CoordinatorLayout rootView,
      AdLayout adLayout, AppBarLayout appBarLayout,
      FrameLayout frameLayout, CoordinatorLayout coordinatorLayout,
      LinearLayout linearLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorScreenBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  public static CoordinatorScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Binds the new root whether or not it was attached; the inflater is never asked to attach, so
    // it never hands back the parent instead.
    View root = inflater.inflate(LayoutIds.coordinatorScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorScreenBinding bind(View rootView) {
    int id;
    // The lookups run in the constructor's argument order. Any break leaves id at the view just
    // sought, and the code after the block turns that id into a resource name.
    missingId: {
      id = ViewIds.adLayout;
      AdLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast, so a root that is not a CoordinatorLayout throws
      // ClassCastException before the remaining lookups.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, adLayout, appBarLayout,
          frameLayout, coordinatorLayout, linearLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
