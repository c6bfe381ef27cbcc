/*
 * Resolves the views of an activity_home_agent_info layout and holds them in final fields: three
 * EChartsWebViews, three MaterialCardViews, the agent RecyclerView, the refresh layout, the name
 * TextView, and the StatusLayout root. getRoot() and statusLayout return that same root. Both
 * inflate overloads create the root and pass it to bind. bind runs nine ID lookups in a fixed
 * order and stops at the first absent view, so its exception names exactly one ID.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.widget.EChartsWebView;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * Binds {@code activity_home_agent_info}: the project name, three chart cards and the agent
 * list, inside the refresh layout under the root StatusLayout (id status_layout).
 */
public final class ActivityHomeAgentInfoBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final EChartsWebView echartsCount;

  @NonNull
  public final EChartsWebView echartsExchange;

  @NonNull
  public final EChartsWebView echartsYywh;

  @NonNull
  public final MaterialCardView layoutCount;

  @NonNull
  public final MaterialCardView layoutExchange;

  @NonNull
  public final MaterialCardView layoutYywh;

  @NonNull
  public final RecyclerView recyclerAgentView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvName;

  private ActivityHomeAgentInfoBinding(@NonNull StatusLayout rootView,
      @NonNull EChartsWebView echartsCount, @NonNull EChartsWebView echartsExchange,
      @NonNull EChartsWebView echartsYywh, @NonNull MaterialCardView layoutCount,
      @NonNull MaterialCardView layoutExchange, @NonNull MaterialCardView layoutYywh,
      @NonNull RecyclerView recyclerAgentView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.echartsCount = echartsCount;
    this.echartsExchange = echartsExchange;
    this.echartsYywh = echartsYywh;
    this.layoutCount = layoutCount;
    this.layoutExchange = layoutExchange;
    this.layoutYywh = layoutYywh;
    this.recyclerAgentView = recyclerAgentView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeAgentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAgentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The inflated root is returned and added
    // afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_agent_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the inflated activity_home_agent_info root. Each of the nine IDs below must resolve
   * somewhere beneath it, at any depth, or bind throws.
   */
  @NonNull
  public static ActivityHomeAgentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // The three chart views and the three cards are found by six separate IDs, so all six must
      // exist for binding to succeed.
      id = R.id.echarts_count;
      EChartsWebView echartsCount = ViewBindings.findChildViewById(rootView, id);
      if (echartsCount == null) {
        break missingId;
      }

      id = R.id.echarts_exchange;
      EChartsWebView echartsExchange = ViewBindings.findChildViewById(rootView, id);
      if (echartsExchange == null) {
        break missingId;
      }

      id = R.id.echarts_yywh;
      EChartsWebView echartsYywh = ViewBindings.findChildViewById(rootView, id);
      if (echartsYywh == null) {
        break missingId;
      }

      id = R.id.layout_count;
      MaterialCardView layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layout_exchange;
      MaterialCardView layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.layout_yywh;
      MaterialCardView layoutYywh = ViewBindings.findChildViewById(rootView, id);
      if (layoutYywh == null) {
        break missingId;
      }

      id = R.id.recycler_agent_view;
      RecyclerView recyclerAgentView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAgentView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // statusLayout is the root cast rather than a lookup. It sits between the refresh_layout and
      // tv_name checks, so a root of the wrong class throws ClassCastException before tv_name is
      // ever looked for.
      StatusLayout statusLayout = (StatusLayout) rootView;

      // tv_name is the last lookup. If it alone is absent, the eight earlier views were all found
      // and the message names tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root slot, so rootView and statusLayout end up as
      // one object.
      return new ActivityHomeAgentInfoBinding((StatusLayout) rootView, echartsCount,
          echartsExchange, echartsYywh, layoutCount, layoutExchange, layoutYywh, recyclerAgentView,
          refreshLayout, statusLayout, tvName);
    }
    // Reached only through a break, with id holding the last ID assigned. For example, if
    // echarts_exchange is absent, id still holds R.id.echarts_exchange, because the later
    // assignments never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
