/*
 * Binds the activity_home_business_info layout, whose root is a StatusLayout, to typed final
 * fields: three EChartsWebView charts, four MaterialCardView containers, two RecyclerView lists
 * and a SmartRefreshLayout. Both inflate methods end in bind, and callers that already hold an
 * inflated root can call bind directly. bind looks up each child by ID in a fixed order and throws
 * on the first one that is absent, so an instance exists only when every field points at a real
 * view.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.statusLayout.StatusLayout;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.widget.EChartsWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHomeBusinessInfoBinding implements ViewBinding {
  /**
   * The root handed to bind after its cast; getRoot returns it, and statusLayout holds this same
   * object.
   */
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final EChartsWebView chartsXzdd;

  @NonNull
  public final EChartsWebView chartsYwbj;

  @NonNull
  public final EChartsWebView chartsYwzhl;

  @NonNull
  public final MaterialCardView layoutXzdd;

  @NonNull
  public final MaterialCardView layoutYwbj;

  @NonNull
  public final MaterialCardView layoutYwzhl;

  @NonNull
  public final MaterialCardView layoutZzjg;

  @NonNull
  public final RecyclerView recyclerUserView;

  @NonNull
  public final RecyclerView recyclerZzjgView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not found by a child lookup: bind casts the root itself, so this field and getRoot return the
   * same StatusLayout.
   */
  @NonNull
  public final StatusLayout statusLayout;

  private ActivityHomeBusinessInfoBinding(@NonNull StatusLayout rootView,
      @NonNull EChartsWebView chartsXzdd, @NonNull EChartsWebView chartsYwbj,
      @NonNull EChartsWebView chartsYwzhl, @NonNull MaterialCardView layoutXzdd,
      @NonNull MaterialCardView layoutYwbj, @NonNull MaterialCardView layoutYwzhl,
      @NonNull MaterialCardView layoutZzjg, @NonNull RecyclerView recyclerUserView,
      @NonNull RecyclerView recyclerZzjgView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.chartsXzdd = chartsXzdd;
    this.chartsYwbj = chartsYwbj;
    this.chartsYwzhl = chartsYwzhl;
    this.layoutXzdd = layoutXzdd;
    this.layoutYwbj = layoutYwbj;
    this.layoutYwzhl = layoutYwzhl;
    this.layoutZzjg = layoutZzjg;
    this.recyclerUserView = recyclerUserView;
    this.recyclerZzjgView = recyclerZzjgView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityHomeBusinessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are built for it. When
   * attachToParent is true, parent must be non-null because parent.addView is called on it.
   */
  @NonNull
  public static ActivityHomeBusinessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; with attachment on, it would return the parent
    // instead of the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_home_business_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a StatusLayout, or the cast near the end throws ClassCastException.
   */
  @NonNull
  public static ActivityHomeBusinessInfoBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it holds the ID of the first view that
    // was not found.
    int id;
    // Any break jumps past the return to the throw below; the return is reached only when all ten
    // lookups succeed.
    missingId: {
      id = R.id.charts_xzdd;
      EChartsWebView chartsXzdd = ViewBindings.findChildViewById(rootView, id);
      if (chartsXzdd == null) {
        break missingId;
      }

      id = R.id.charts_ywbj;
      EChartsWebView chartsYwbj = ViewBindings.findChildViewById(rootView, id);
      if (chartsYwbj == null) {
        break missingId;
      }

      id = R.id.charts_ywzhl;
      EChartsWebView chartsYwzhl = ViewBindings.findChildViewById(rootView, id);
      if (chartsYwzhl == null) {
        break missingId;
      }

      id = R.id.layout_xzdd;
      MaterialCardView layoutXzdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutXzdd == null) {
        break missingId;
      }

      id = R.id.layout_ywbj;
      MaterialCardView layoutYwbj = ViewBindings.findChildViewById(rootView, id);
      if (layoutYwbj == null) {
        break missingId;
      }

      id = R.id.layout_ywzhl;
      MaterialCardView layoutYwzhl = ViewBindings.findChildViewById(rootView, id);
      if (layoutYwzhl == null) {
        break missingId;
      }

      id = R.id.layout_zzjg;
      MaterialCardView layoutZzjg = ViewBindings.findChildViewById(rootView, id);
      if (layoutZzjg == null) {
        break missingId;
      }

      id = R.id.recycler_user_view;
      RecyclerView recyclerUserView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUserView == null) {
        break missingId;
      }

      id = R.id.recycler_zzjg_view;
      RecyclerView recyclerZzjgView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerZzjgView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing view is reported before a wrong root type
      // would be.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ActivityHomeBusinessInfoBinding((StatusLayout) rootView, chartsXzdd, chartsYwbj,
          chartsYwzhl, layoutXzdd, layoutYwbj, layoutYwzhl, layoutZzjg, recyclerUserView,
          recyclerZzjgView, refreshLayout, statusLayout);
    }
    // Example: if charts_xzdd and charts_ywbj are found but charts_ywzhl is not, id still equals
    // R.id.charts_ywzhl, and the message names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
