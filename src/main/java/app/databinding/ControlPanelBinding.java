/*
 * Holds the control panel layout's views: six MaterialButtons, a Flow, a Slider, three
 * MaterialTextViews and one plain TextView under a ConstraintLayout root. inflate creates the
 * tree, using the parent only for layout params, and hands the root to bind. bind checks the
 * twelve ids one after another. It either builds the holder or throws with the resource name of
 * the first missing id. contentLayout is not looked up; it is the root itself, so it and rootView
 * are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

public final class ControlPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton playButton;

  public final MaterialButton nextButton;

  public final MaterialButton prevButton;

  public final MaterialButton shuffleButton;

  public final MaterialButton repeatButton;

  public final MaterialButton stopButton;

  public final Flow controlFlow;

  /**
   * Filled by casting the root rather than by a child lookup, so this field can never be the cause
   * of a missing-view error and always equals rootView.
   */
  public final ConstraintLayout contentLayout;

  public final Slider volumeSlider;

  public final MaterialTextView titleText;

  public final MaterialTextView artistText;

  public final TextView timeText;

  public final MaterialTextView durationText;

  public ControlPanelBinding(ConstraintLayout rootView, MaterialButton playButton,
      MaterialButton nextButton, MaterialButton prevButton, MaterialButton shuffleButton,
      MaterialButton repeatButton, MaterialButton stopButton, Flow controlFlow,
      ConstraintLayout contentLayout, Slider volumeSlider, MaterialTextView titleText,
      MaterialTextView artistText, TextView timeText, MaterialTextView durationText) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.stopButton = stopButton;
    this.controlFlow = controlFlow;
    this.contentLayout = contentLayout;
    this.volumeSlider = volumeSlider;
    this.titleText = titleText;
    this.artistText = artistText;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ControlPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root here. It is added afterwards only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.controlPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ControlPanelBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // Each null result jumps past the return to the throw below, and later ids are not searched.
    // For example, if shuffleButton is missing, id is left at ViewIds.shuffleButton and the
    // remaining seven lookups are skipped.
    missingId: {
      id = ViewIds.playButton;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but a different class gives ClassCastException rather than
      // the missing-view error.
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = ViewIds.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = ViewIds.prevButton;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }
      id = ViewIds.shuffleButton;
      MaterialButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }
      id = ViewIds.repeatButton;
      MaterialButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }
      id = ViewIds.stopButton;
      MaterialButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }
      id = ViewIds.controlFlow;
      Flow controlFlow = ViewBindings.findChildViewById(rootView, id);
      if (controlFlow == null) {
        break missingId;
      }
      // This cast runs before the last five lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even if one of those later ids is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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
      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = ViewIds.durationText;
      MaterialTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }
      return new ControlPanelBinding((ConstraintLayout) rootView, playButton, nextButton, prevButton, shuffleButton, repeatButton, stopButton, controlFlow, contentLayout, volumeSlider, titleText, artistText, timeText, durationText);
    }
    // Reached only through a break, since the one successful path returns inside the block.
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
