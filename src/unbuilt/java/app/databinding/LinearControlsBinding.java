package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

/**
 * Holds the views of the linear controls layout; the root is a LinearLayout and contentLayout is a
 * separate child found by id.
 */
public final class LinearControlsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  public final MaterialButton fourthButton;

  public final MaterialButton fifthButton;

  public final MaterialButton sixthButton;

  public final ConstraintLayout contentLayout;

  public final Flow controlFlow;

  public final Slider volumeSlider;

  public final MaterialTextView titleText;

  public final MaterialTextView artistText;

  public final MaterialTextView durationText;

  public LinearControlsBinding(LinearLayout rootView, MaterialButton firstButton,
      MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton,
      MaterialButton fifthButton, MaterialButton sixthButton, ConstraintLayout contentLayout,
      Flow controlFlow, Slider volumeSlider, MaterialTextView titleText,
      MaterialTextView artistText, MaterialTextView durationText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.contentLayout = contentLayout;
    this.controlFlow = controlFlow;
    this.volumeSlider = volumeSlider;
    this.titleText = titleText;
    this.artistText = artistText;
    this.durationText = durationText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; adding it to parent afterwards matches
    // what attaching during inflation would do.
    View root = inflater.inflate(LayoutIds.linearControls, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up in field order and the first missing one ends the search, so the
   * thrown message names that one view.
   */
  public static LinearControlsBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = ViewIds.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = ViewIds.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      id = ViewIds.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }
      id = ViewIds.fourthButton;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }
      id = ViewIds.fifthButton;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }
      id = ViewIds.sixthButton;
      MaterialButton sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }
      id = ViewIds.contentLayout;
      // Unlike ControlPanelBinding, contentLayout here is looked up as a child and can be missing.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ViewIds.controlFlow;
      Flow controlFlow = ViewBindings.findChildViewById(rootView, id);
      if (controlFlow == null) {
        break missingId;
      }
      id = ViewIds.volumeSlider;
      Slider volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }
      id = ViewIds.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.artistText;
      MaterialTextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }
      id = ViewIds.durationText;
      MaterialTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new LinearControlsBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton, fifthButton, sixthButton, contentLayout, controlFlow,
          volumeSlider, titleText, artistText, durationText);
    }
    // Only the break paths reach this line, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
