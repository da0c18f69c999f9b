/*
 * Gives typed access to the views of the constraintScreen layout. The inflate methods create the
 * layout and pass its root to bind. bind finds each required child by id, throws at the first one
 * it cannot find, and otherwise builds the binding. The constraintLayout field is the root cast to
 * its type, so it and rootView hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.cutter1.ui.view.CooToolbar;
import com.fenvaro.cutterbase.view.AdLayout;

import app.media2.LayoutIds;
import app.media2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AdLayout adLayout;

  public final FrameLayout frameLayout;

  public final ConstraintLayout constraintLayout;

  public final FrameLayout contentFrame;

  public final CooToolbar toolbar;

  /**
   * Stores the references as given, with no checks; only bind guarantees that none of them is
   * null.
   */
  public ConstraintScreenBinding(ConstraintLayout rootView, AdLayout adLayout,
      FrameLayout frameLayout, ConstraintLayout constraintLayout,
      FrameLayout contentFrame, CooToolbar toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConstraintScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand, so the inflater returns the
    // layout's own root and not the parent. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(LayoutIds.constraintScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintScreenBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still naming the view it sought, so the
    // error below reports the first missing one.
    missingId: {
      id = ViewIds.adLayout;
      AdLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CooToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ConstraintScreenBinding((ConstraintLayout) rootView, adLayout, frameLayout,
          constraintLayout, contentFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
