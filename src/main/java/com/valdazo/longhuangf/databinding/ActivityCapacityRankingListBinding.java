/*
 * Provides typed access to the capacity ranking screen: a chart view and a list inside a
 * NestedScrollView root. Inflate builds the tree and calls bind. Bind requires both children by
 * ID, looking up the chart before the list, and stores them together with the root.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.widget.EChartsWebView;

/**
 * Binds {@code activity_capacity_ranking_list}: the capacity bar chart over the ranking list.
 */
public final class ActivityCapacityRankingListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Its type comes from the layout. The assignment from findChildViewById relies on the element
   * with this ID being an EChartsWebView and throws ClassCastException otherwise.
   */
  @NonNull
  public final EChartsWebView echartsView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCapacityRankingListBinding(@NonNull NestedScrollView rootView,
      @NonNull EChartsWebView echartsView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.echartsView = echartsView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapacityRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapacityRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_capacity_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapacityRankingListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // The chart is checked first, so when both views are absent the error names only
      // echarts_view.
      id = R.id.echarts_view;
      EChartsWebView echartsView = ViewBindings.findChildViewById(rootView, id);
      if (echartsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The NestedScrollView cast throws
      // ClassCastException if the layout root is a different type.
      return new ActivityCapacityRankingListBinding((NestedScrollView) rootView, echartsView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
