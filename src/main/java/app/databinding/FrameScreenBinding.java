/*
 * Binds the frameScreen layout's views to typed fields, looking up three children by id and taking
 * the root itself as constraintLayout. A missing child stops bind at once with a
 * NullPointerException naming that view, so a binding is only returned when every field is set.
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

public final class FrameScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AdLayout contentLayout;

  public final FrameLayout bottomLayout;

  public final ConstraintLayout constraintLayout;

  public final FrameLayout container;

  public final CooToolbar toolbar;

  public FrameScreenBinding(ConstraintLayout rootView, AdLayout contentLayout,
      FrameLayout bottomLayout, ConstraintLayout constraintLayout,
      FrameLayout container, CooToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FrameScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the layout's own. Attaching is done by
    // addView when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.frameScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.adLayout;
      // contentLayout is found under the adLayout id and bottomLayout under the frameLayout id, so
      // field and id names do not match here.
      AdLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // container is found under the containerFrame id.
      id = ViewIds.containerFrame;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CooToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrameScreenBinding((ConstraintLayout) rootView, contentLayout, bottomLayout,
          constraintLayout, container, toolbar);
    }
    // The id from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
