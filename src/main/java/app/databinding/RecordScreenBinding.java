/*
 * Binds the recordScreen layout's views, including a RecordWaveView, two images and two text
 * views, to typed fields. inflate creates the layout and calls bind, which finds seven children by
 * id in constructor order and throws at the first one missing. contentLayout is the root cast to
 * ConstraintLayout, so it is the same object as rootView.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AdLayout adLayout;

  public final LinearLayout recordControls;

  public final ConstraintLayout contentLayout;

  public final ImageView recordButton;

  public final ImageView statusBarView;

  public final RecordWaveView waveformView;

  public final CooToolbar toolbar;

  public final TextView timerText;

  public final TextView statusText;

  /**
   * Stores whatever it is given; only bind checks that each view was found.
   */
  public RecordScreenBinding(ConstraintLayout rootView, AdLayout adLayout,
      LinearLayout recordControls, ConstraintLayout contentLayout,
      ImageView recordButton, ImageView statusBarView,
      RecordWaveView waveformView, CooToolbar toolbar, TextView timerText,
      TextView statusText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.recordControls = recordControls;
    this.contentLayout = contentLayout;
    this.recordButton = recordButton;
    this.statusBarView = statusBarView;
    this.waveformView = waveformView;
    this.toolbar = toolbar;
    this.timerText = timerText;
    this.statusText = statusText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecordScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecordScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.recordScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordScreenBinding bind(View rootView) {
    int id;
    // Each null result breaks out with id left on the view just sought, so the message after the
    // block names the first one absent.
    missingId: {
      id = ViewIds.adLayout;
      AdLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // The recordControls field is found under the recordLayout id.
      id = ViewIds.recordLayout;
      LinearLayout recordControls = ViewBindings.findChildViewById(rootView, id);
      if (recordControls == null) {
        break missingId;
      }

      // Cast from the root, not searched for, so a root of another type throws ClassCastException
      // before the image lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // recordButton is found under the leftImage id and statusBarView under the rightImage id;
      // swapping these ids would swap the views the fields hold.
      id = ViewIds.leftImage;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = ViewIds.rightImage;
      ImageView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = ViewIds.waveView;
      RecordWaveView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CooToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // timerText and statusText come from the titleText and subtitleText ids, in that order.
      id = ViewIds.titleText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new RecordScreenBinding((ConstraintLayout) rootView, adLayout, recordControls,
          contentLayout, recordButton, statusBarView, waveformView, toolbar, timerText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so that is the type a caller must catch to handle a
    // layout missing one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
