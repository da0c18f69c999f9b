/*
 * Binds the drawerScreen layout, whose root is a DrawerLayout, to typed fields for its tab strip,
 * pager, navigation panel and the containers around them. bind resolves seven children by id in
 * order and stops at the first one absent, reporting it through a NullPointerException. The
 * drawerLayout field is the root itself. Several fields differ in name from the ids they are found
 * by, so that pairing is recorded only in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.cutter1.ui.view.CooToolbar;
import com.fenvaro.cutterbase.view.AdLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.media2.LayoutIds;
import app.media2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerScreenBinding implements ViewBinding {
  public final DrawerLayout rootView;

  public final AdLayout promotionView;

  public final FrameLayout frameLayout;

  public final ConstraintLayout contentContainer;

  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final TabLayout tabLayout;

  public final CooToolbar topBar;

  public final ViewPager2 viewPager;

  /**
   * Accepts any references, null included; callers that want the lookups checked go through bind.
   */
  public DrawerScreenBinding(DrawerLayout rootView, AdLayout promotionView,
      FrameLayout frameLayout, ConstraintLayout contentContainer,
      DrawerLayout drawerLayout, NavigationView navigationView,
      TabLayout tabLayout, CooToolbar topBar, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.promotionView = promotionView;
    this.frameLayout = frameLayout;
    this.contentContainer = contentContainer;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static DrawerScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DrawerScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never asks the inflater to attach, so the returned view is the layout root; with
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(LayoutIds.drawerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DrawerScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.adLayout;
      // promotionView is found under the adLayout id; renaming the field does not change which
      // view it holds.
      AdLayout promotionView = ViewBindings.findChildViewById(rootView, id);
      if (promotionView == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // contentContainer is a ConstraintLayout child found by the constraintLayout id, unlike the
      // other screens, where a field of that type is the root.
      id = ViewIds.constraintLayout;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Cast from the root before the last three lookups, so a root of the wrong type throws
      // ClassCastException and not the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = ViewIds.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CooToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The viewPager is found under the viewPager id.
      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DrawerScreenBinding((DrawerLayout) rootView, promotionView, frameLayout,
          contentContainer, drawerLayout, navigationView, tabLayout, topBar, viewPager);
    }
    // id holds the last value assigned inside the block, which is the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
