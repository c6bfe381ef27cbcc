/*
 * Binds the activity_inspection layout, a CoordinatorLayout root holding a BoxToolbar, a TabLayout
 * and a ViewPager2, to typed fields. Both inflate methods end in bind, which looks the three
 * children up in a fixed order and throws on the first one that is missing.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

public final class ActivityInspectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BoxToolbar boxToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityInspectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BoxToolbar boxToolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.boxToolbar = boxToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static ActivityInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, which keeps root as the layout's top view; when
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; that cast is checked only after all three children are
   * found.
   */
  @NonNull
  public static ActivityInspectionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.box_toolbar;
      BoxToolbar boxToolbar = ViewBindings.findChildViewById(rootView, id);
      if (boxToolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityInspectionBinding((CoordinatorLayout) rootView, boxToolbar, tabLayout,
          viewPager);
    }
    // Example: if box_toolbar and tab_layout exist but view_pager does not, id equals
    // R.id.view_pager and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
