package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import app.media2.LayoutIds;
import app.media2.ViewIds;
import app.viewbinding.ViewBinding;
import app.viewbinding.ViewBindings;

/**
 * Typed references to the toolbar layout's views. Every field is non-null once bind returns. There
 * is no overload without a parent.
 */
public final class ToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final GiftBadgeActionView badgeAction;

  public final GiftSwitchView switchView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final EditText input;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final ConstraintLayout contentLayout;

  public ToolbarBinding(ConstraintLayout rootView,
      GiftBadgeActionView badgeAction, GiftSwitchView switchView,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, EditText input, TextView labelOne,
      TextView labelTwo, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.badgeAction = badgeAction;
    this.switchView = switchView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.input = input;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.contentLayout = contentLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and then adds the view itself, so bind always sees the inflated root.
    // Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    // Stores each id before its lookup, so breaking out reports exactly the first missing view.
    // Adding a view means both setting id and checking for null, or a missing view goes
    // unreported.
    missingId: {
      id = ViewIds.badgeAction;
      GiftBadgeActionView badgeAction = ViewBindings.findChildViewById(rootView, id);
      if (badgeAction == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      GiftSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.imageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ViewIds.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // Unlike the other bindings, contentLayout is a child looked up by id, not the root.
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ToolbarBinding((ConstraintLayout) rootView, badgeAction, switchView, imageOne,
          imageTwo, imageThree, imageFour, input, labelOne, labelTwo, contentLayout);
    }
    // Only reachable by break. The message carries the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
