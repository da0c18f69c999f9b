/*
 * Holds the card layout's ConstraintLayout root and its three required children: a MaterialButton,
 * a ShapeableImageView and a MaterialTextView. inflate builds the view tree and passes the root to
 * bind. bind looks up each child by id in a fixed order. It either returns a fully populated,
 * immutable holder or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

public final class CardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final ShapeableImageView coverImage;

  public final MaterialTextView captionText;

  public CardBinding(ConstraintLayout rootView, MaterialButton actionButton,
      ShapeableImageView coverImage, MaterialTextView captionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.captionText = captionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. Attaching is then done only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so only the path
    // where all three views are found returns. For example, if coverImage is absent, id stays at
    // ViewIds.coverImage and captionText is never searched.
    missingId: {
      id = ViewIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = ViewIds.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = ViewIds.captionText;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even after
      // every child was found.
      return new CardBinding((ConstraintLayout) rootView, actionButton, coverImage, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
