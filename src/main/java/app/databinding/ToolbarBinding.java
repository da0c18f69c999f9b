/*
 * Binds the toolbar layout's views to typed fields: a badge view and a switch view, four images, a
 * search field, two labels and an inner title container. Only the three-argument inflate exists
 * here, so callers always pass a parent and an attach flag before bind runs. bind resolves all ten
 * children by id and throws at the first missing one.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final GiftBadgeActionView giftBadgeView;

  public final GiftSwitchView giftView;

  public final ImageView ivBack;

  public final ImageView ivMenu1;

  public final ImageView ivMenu2;

  public final ImageView ivMenu3;

  public final EditText etSearch;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final ConstraintLayout titleLayout;

  /**
   * No checks; a ToolbarBinding with every field non-null only comes from bind.
   */
  public ToolbarBinding(ConstraintLayout rootView,
      GiftBadgeActionView giftBadgeView, GiftSwitchView giftView,
      ImageView ivBack, ImageView ivMenu1, ImageView ivMenu2,
      ImageView ivMenu3, EditText etSearch, TextView tvTitle,
      TextView tvSubtitle, ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.giftBadgeView = giftBadgeView;
    this.giftView = giftView;
    this.ivBack = ivBack;
    this.ivMenu1 = ivMenu1;
    this.ivMenu2 = ivMenu2;
    this.ivMenu3 = ivMenu3;
    this.etSearch = etSearch;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.titleLayout = titleLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; a true attachToParent
    // then adds it and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    // Lookups run in constructor order, and any break leaves id at the view just sought so the
    // exception names it.
    missingId: {
      id = ViewIds.badgeAction;
      GiftBadgeActionView giftBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (giftBadgeView == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      GiftSwitchView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      // The four images map in id order: imageOne to ivBack, imageTwo to ivMenu1, imageThree to
      // ivMenu2 and imageFour to ivMenu3.
      id = ViewIds.imageOne;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.imageTwo;
      ImageView ivMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu1 == null) {
        break missingId;
      }

      id = ViewIds.imageThree;
      ImageView ivMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu2 == null) {
        break missingId;
      }

      id = ViewIds.imageFour;
      ImageView ivMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu3 == null) {
        break missingId;
      }

      // etSearch comes from the input id, tvTitle from labelOne and tvSubtitle from labelTwo; the
      // field names play no part in the lookup.
      id = ViewIds.input;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.labelOne;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.labelTwo;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Unlike the other bindings, titleLayout is a child looked up by id, not the root.
      id = ViewIds.contentLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout becomes rootView. A root of another type throws
      // ClassCastException only here, after all ten lookups have succeeded.
      return new ToolbarBinding((ConstraintLayout) rootView, giftBadgeView, giftView, ivBack,
          ivMenu1, ivMenu2, ivMenu3, etSearch, tvTitle, tvSubtitle, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
