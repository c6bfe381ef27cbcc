/*
 * Binds the fragment_main_order layout: a LinearLayoutCompat root containing a BoxToolbar, a
 * SimpleSearchView, a TabLayout, a StatusLayout, a SmartRefreshLayout and a RecyclerView. None of
 * these is the root, so bind finds all six by ID. The lookups run in the order recycler_view,
 * refresh_layout, search_view, status_layout, tab_layout, toolbar and stop at the first null. That
 * view's resource name is then thrown in a NullPointerException. Either inflate overload builds
 * the tree, leaves attachment off at inflation time, adds the root to the parent only on request,
 * and ends in bind.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdazo.longhuangf.R;
import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * Binds {@code fragment_main_order}: the toolbar with its search view laid over it, the group
 * tabs and the refreshable order list.
 */
public final class FragmentMainOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from every public field, all of which are descendants.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Resolved independently of recyclerView; the binding does not check how the two are nested.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SimpleSearchView searchView;

  /**
   * A child here, unlike the layouts whose root is a StatusLayout, so it is found by ID.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BoxToolbar toolbar;

  /**
   * Only bind calls this, with all six views present.
   */
  private FragmentMainOrderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SimpleSearchView searchView, @NonNull StatusLayout statusLayout,
      @NonNull TabLayout tabLayout, @NonNull BoxToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.statusLayout = statusLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; parent is used only
    // for layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_order, parent, false);
    // The root is attached by hand, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a break at this step reports refresh_layout and
      // not recycler_view.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-LinearLayoutCompat root raises
      // ClassCastException only in that case.
      return new FragmentMainOrderBinding((LinearLayoutCompat) rootView, recyclerView,
          refreshLayout, searchView, statusLayout, tabLayout, toolbar);
    }
    // Only the first missing view is named; for example, with search_view and toolbar both absent,
    // the message names search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
