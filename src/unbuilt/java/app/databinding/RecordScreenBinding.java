package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.cutter1.ui.view.CooToolbar;
import com.fenvaro.cutter1.ui.view.RecordWaveView;
import com.fenvaro.cutterbase.view.AdLayout;

import app.media2.LayoutIds;
import app.media2.ViewIds;
import app.viewbinding.ViewBinding;
import app.viewbinding.ViewBindings;

/**
 * Typed references to the record screen's views. Every field is non-null once bind returns.
 */
public final class RecordScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AdLayout adLayout;

  public final LinearLayout linearLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final RecordWaveView waveView;

  public final CooToolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public RecordScreenBinding(ConstraintLayout rootView, AdLayout adLayout,
      LinearLayout linearLayout, ConstraintLayout contentLayout,
      ImageView leftImage, ImageView rightImage,
      RecordWaveView waveView, CooToolbar toolbar, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.linearLayout = linearLayout;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.waveView = waveView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecordScreenBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  public static RecordScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view when asked, so bind always runs. Parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recordScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordScreenBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break names the first missing view. Lookups run in
    // field order, which decides which missing view gets reported.
    missingId: {
      id = ViewIds.adLayout;
      AdLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // The linearLayout field is found under the recordLayout id.
      id = ViewIds.recordLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // contentLayout is the root itself, so both fields point at one view. The cast throws
      // ClassCastException for another root type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.waveView;
      RecordWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CooToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new RecordScreenBinding((ConstraintLayout) rootView, adLayout, linearLayout,
          contentLayout, leftImage, rightImage, waveView, toolbar, titleText, subtitleText);
    }
    // Only a break leads here, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
