/*
 * Holds the progress card layout: an ImageView, a ProgressBar and three TextViews, all plain
 * framework widgets under a ConstraintLayout root. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and delegates to bind. bind finds the five views by id in
 * order and throws naming the first one missing. Otherwise it returns an immutable holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.media2.LayoutIds;
import app.media2.ViewIds;

public final class ProgressCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView durationView;

  public ProgressCardBinding(ConstraintLayout rootView, ImageView imageView,
      ProgressBar progressBar, TextView titleView, TextView subtitleView, TextView durationView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation. It is added afterwards when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.progressCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressCardBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // The first null result breaks here and skips the rest. For example, if progressBar is
    // missing, id stays at ViewIds.progressBar and the three text lookups never run.
    missingId: {
      id = ViewIds.imageView;
      // The generic lookup is cast to ImageView at this assignment, so a view of another class
      // with this id throws ClassCastException instead.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = ViewIds.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = ViewIds.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }
      // The root cast happens only after all five children are found. A root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new ProgressCardBinding((ConstraintLayout) rootView, imageView, progressBar,
          titleView, subtitleView, durationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
