/*
 * Binds the linear controls layout into a holder with twelve required children: six
 * MaterialButtons, a ConstraintLayout, a Flow, a Slider and three MaterialTextViews. inflate
 * creates the tree with the parent used only for layout params, then delegates to bind. bind looks
 * the twelve ids up in a fixed order, stops at the first missing one and throws with its resource
 * name. Otherwise it casts the root to LinearLayout and returns the holder. Several field names
 * differ from the ids they are filled from, so the lookups in bind are the reference for which
 * view lands in which field.
 */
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
 * Holds the views of the linear controls layout; the root is a LinearLayout and container is a
 * separate child found by id.
 */
public final class LinearControlsBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Filled from ViewIds.firstButton.
   */
  public final MaterialButton btn;

  /**
   * Filled from ViewIds.secondButton; the next four button fields take thirdButton through
   * sixthButton in declaration order.
   */
  public final MaterialButton btnSetAsPhoneRingtone;

  public final MaterialButton btnSetAsNotificationRingtone;

  public final MaterialButton btnSetAsAlarmRingtone;

  public final MaterialButton btnSetAsContactRingtone;

  public final MaterialButton btnSetAsFavoriteRingtone;

  /**
   * Filled from ViewIds.contentLayout.
   */
  public final ConstraintLayout container;

  /**
   * Filled from ViewIds.controlFlow.
   */
  public final Flow flowBtns;

  /**
   * Filled from ViewIds.volumeSlider.
   */
  public final Slider progress;

  /**
   * Filled from ViewIds.titleText; tvSubTitle below comes from ViewIds.artistText.
   */
  public final MaterialTextView tvTitle;

  public final MaterialTextView tvSubTitle;

  /**
   * Filled from ViewIds.durationText.
   */
  public final MaterialTextView tvProgress;

  public LinearControlsBinding(LinearLayout rootView, MaterialButton btn,
      MaterialButton btnSetAsPhoneRingtone, MaterialButton btnSetAsNotificationRingtone, MaterialButton btnSetAsAlarmRingtone,
      MaterialButton btnSetAsContactRingtone, MaterialButton btnSetAsFavoriteRingtone, ConstraintLayout container,
      Flow flowBtns, Slider progress, MaterialTextView tvTitle,
      MaterialTextView tvSubTitle, MaterialTextView tvProgress) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnSetAsPhoneRingtone = btnSetAsPhoneRingtone;
    this.btnSetAsNotificationRingtone = btnSetAsNotificationRingtone;
    this.btnSetAsAlarmRingtone = btnSetAsAlarmRingtone;
    this.btnSetAsContactRingtone = btnSetAsContactRingtone;
    this.btnSetAsFavoriteRingtone = btnSetAsFavoriteRingtone;
    this.container = container;
    this.flowBtns = flowBtns;
    this.progress = progress;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvProgress = tvProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false only borrows its layout params. The root is added
    // manually when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.linearControls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearControlsBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still set to the id that failed. For example, if
    // the fourth button is missing, the last eight lookups are skipped and the message names
    // ViewIds.fourthButton.
    missingId: {
      id = ViewIds.firstButton;
      // The generic result is cast to MaterialButton at this assignment. A view with this id but
      // another class gives ClassCastException rather than the missing-view error.
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      id = ViewIds.secondButton;
      MaterialButton btnSetAsPhoneRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsPhoneRingtone == null) {
        break missingId;
      }
      id = ViewIds.thirdButton;
      MaterialButton btnSetAsNotificationRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsNotificationRingtone == null) {
        break missingId;
      }
      id = ViewIds.fourthButton;
      MaterialButton btnSetAsAlarmRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsAlarmRingtone == null) {
        break missingId;
      }
      id = ViewIds.fifthButton;
      MaterialButton btnSetAsContactRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsContactRingtone == null) {
        break missingId;
      }
      id = ViewIds.sixthButton;
      MaterialButton btnSetAsFavoriteRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsFavoriteRingtone == null) {
        break missingId;
      }
      id = ViewIds.contentLayout;
      // Unlike ControlPanelBinding, container here is looked up as a child and can be missing.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = ViewIds.controlFlow;
      Flow flowBtns = ViewBindings.findChildViewById(rootView, id);
      if (flowBtns == null) {
        break missingId;
      }
      id = ViewIds.volumeSlider;
      Slider progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = ViewIds.titleText;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = ViewIds.artistText;
      MaterialTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = ViewIds.durationText;
      MaterialTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }
      // The LinearLayout cast runs only after all twelve lookups succeed, so a root of another
      // type fails with ClassCastException rather than with the missing-view message.
      return new LinearControlsBinding((LinearLayout) rootView, btn, btnSetAsPhoneRingtone,
          btnSetAsNotificationRingtone, btnSetAsAlarmRingtone, btnSetAsContactRingtone, btnSetAsFavoriteRingtone, container, flowBtns,
          progress, tvTitle, tvSubTitle, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
