/*
 * Binds the fragment_main_school layout, whose root is a CoordinatorLayout holding a TabLayout and
 * two ViewPager2 instances. inflate creates the tree and passes its root to bind. bind looks up
 * tab_layout, view_pager and view_top_pager in that order. A missing view stops the lookups, and
 * bind throws a NullPointerException naming it. Pairing the tabs with a pager and supplying page
 * adapters are not done here.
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

import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

/**
 * Binds {@code fragment_main_school}: the top image pager and the tabs in an AppBarLayout, over
 * the news and curriculum pages.
 */
public final class FragmentMainSchoolBinding implements ViewBinding {
  /**
   * The layout root exposed by getRoot; none of the three public fields point to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A separate pager from viewTopPager, each found by its own ID, so the two cannot be swapped by
   * the lookup.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 viewTopPager;

  /**
   * Private; only bind creates instances, with all three views already resolved.
   */
  private FragmentMainSchoolBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2 viewTopPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewTopPager = viewTopPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the inflater returns the CoordinatorLayout root
    // itself.
    View root = inflater.inflate(R.layout.fragment_main_school, parent, false);
    // A true flag with a null parent fails here, because addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSchoolBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If tab_layout was found but this pager is absent, id now holds R.id.view_pager, and that
      // is the name reported.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top_pager;
      ViewPager2 viewTopPager = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPager == null) {
        break missingId;
      }

      // Cast only after all lookups pass; a root of another type throws ClassCastException at this
      // point.
      return new FragmentMainSchoolBinding((CoordinatorLayout) rootView, tabLayout, viewPager,
          viewTopPager);
    }
    // Converts the integer ID left by the failing lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
