/*
 * Holds the progress item layout: two ImageViews, a ProgressBar and three TextViews under a
 * ConstraintLayout root. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and passes the root to bind. bind looks up the six views by id in a fixed order and
 * throws with the resource name of the first missing one. Otherwise it returns an immutable
 * holder.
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

public final class ProgressItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final ImageView thumbnailView;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView durationView;

  public ProgressItemBinding(ConstraintLayout rootView, ImageView imageView, ImageView thumbnailView,
      ProgressBar progressBar, TextView titleView, TextView subtitleView, TextView durationView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root the parent's layout params without
    // adding it. The explicit addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.progressItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressItemBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still set to that lookup's id. For example, if
    // thumbnailView is missing, the progress bar and three text lookups are skipped and the
    // message names ViewIds.thumbnailView.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = ViewIds.thumbnailView;
      // imageView and thumbnailView use separate ids, so both must exist even though they share a
      // type. The generic result is cast to ImageView at this assignment.
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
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
      // The root is cast only after all six children are found, so a non-ConstraintLayout root
      // fails with ClassCastException rather than the missing-view error.
      return new ProgressItemBinding((ConstraintLayout) rootView, imageView, thumbnailView,
          progressBar, titleView, subtitleView, durationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
