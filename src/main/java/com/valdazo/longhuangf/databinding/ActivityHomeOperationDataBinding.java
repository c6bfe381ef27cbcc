/*
 * Binds the activity_home_operation_data layout, whose root is a StatusLayout, to four
 * EChartsWebView charts, three LinearLayoutCompat sections and five TextView labels. Both inflate
 * methods end in bind, and bind can also be given an already inflated root. bind looks up twelve
 * children in a fixed order, stops at the first missing one and throws an exception naming it. The
 * root doubles as the statusLayout field, so once an instance exists every field refers to a real
 * view.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.statusLayout.StatusLayout;
import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.widget.EChartsWebView;

public final class ActivityHomeOperationDataBinding implements ViewBinding {
  /**
   * The root after its cast in bind; statusLayout refers to the same object.
   */
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final EChartsWebView echartsFreeze;

  @NonNull
  public final EChartsWebView echartsMaintain;

  @NonNull
  public final EChartsWebView echartsOrder;

  @NonNull
  public final EChartsWebView echartsPower;

  @NonNull
  public final LinearLayoutCompat layoutFreeze;

  @NonNull
  public final LinearLayoutCompat layoutMaintain;

  @NonNull
  public final LinearLayoutCompat layoutOrder;

  /**
   * Taken from the root by a cast, not found by ID, so it is the same view getRoot returns.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvFreezeAllCount;

  @NonNull
  public final TextView tvInspection;

  @NonNull
  public final TextView tvMaintain;

  @NonNull
  public final TextView tvMaintainAllCount;

  @NonNull
  public final TextView tvOrderAllCount;

  private ActivityHomeOperationDataBinding(@NonNull StatusLayout rootView,
      @NonNull EChartsWebView echartsFreeze, @NonNull EChartsWebView echartsMaintain,
      @NonNull EChartsWebView echartsOrder, @NonNull EChartsWebView echartsPower,
      @NonNull LinearLayoutCompat layoutFreeze, @NonNull LinearLayoutCompat layoutMaintain,
      @NonNull LinearLayoutCompat layoutOrder, @NonNull StatusLayout statusLayout,
      @NonNull TextView tvFreezeAllCount, @NonNull TextView tvInspection,
      @NonNull TextView tvMaintain, @NonNull TextView tvMaintainAllCount,
      @NonNull TextView tvOrderAllCount) {
    this.rootView = rootView;
    this.echartsFreeze = echartsFreeze;
    this.echartsMaintain = echartsMaintain;
    this.echartsOrder = echartsOrder;
    this.echartsPower = echartsPower;
    this.layoutFreeze = layoutFreeze;
    this.layoutMaintain = layoutMaintain;
    this.layoutOrder = layoutOrder;
    this.statusLayout = statusLayout;
    this.tvFreezeAllCount = tvFreezeAllCount;
    this.tvInspection = tvInspection;
    this.tvMaintain = tvMaintain;
    this.tvMaintainAllCount = tvMaintainAllCount;
    this.tvOrderAllCount = tvOrderAllCount;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityHomeOperationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params unless attachToParent is true; in that case
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityHomeOperationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent; adding
    // afterwards keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.activity_home_operation_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a StatusLayout, or the cast in the middle of the lookups throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityHomeOperationDataBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    // A break skips the return and falls to the throw; the return runs only when all twelve
    // lookups succeed.
    missingId: {
      id = R.id.echarts_freeze;
      EChartsWebView echartsFreeze = ViewBindings.findChildViewById(rootView, id);
      if (echartsFreeze == null) {
        break missingId;
      }

      id = R.id.echarts_maintain;
      EChartsWebView echartsMaintain = ViewBindings.findChildViewById(rootView, id);
      if (echartsMaintain == null) {
        break missingId;
      }

      id = R.id.echarts_order;
      EChartsWebView echartsOrder = ViewBindings.findChildViewById(rootView, id);
      if (echartsOrder == null) {
        break missingId;
      }

      id = R.id.echarts_power;
      EChartsWebView echartsPower = ViewBindings.findChildViewById(rootView, id);
      if (echartsPower == null) {
        break missingId;
      }

      id = R.id.layout_freeze;
      LinearLayoutCompat layoutFreeze = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeze == null) {
        break missingId;
      }

      id = R.id.layout_maintain;
      LinearLayoutCompat layoutMaintain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaintain == null) {
        break missingId;
      }

      id = R.id.layout_order;
      LinearLayoutCompat layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      // The root is cast here, between the section and text view lookups, and id is not changed by
      // it. A root of the wrong type throws ClassCastException only if the seven lookups above all
      // succeeded; otherwise a missing-view exception comes first.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.tv_freeze_all_count;
      TextView tvFreezeAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeAllCount == null) {
        break missingId;
      }

      id = R.id.tv_inspection;
      TextView tvInspection = ViewBindings.findChildViewById(rootView, id);
      if (tvInspection == null) {
        break missingId;
      }

      id = R.id.tv_maintain;
      TextView tvMaintain = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintain == null) {
        break missingId;
      }

      id = R.id.tv_maintain_all_count;
      TextView tvMaintainAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainAllCount == null) {
        break missingId;
      }

      id = R.id.tv_order_all_count;
      TextView tvOrderAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAllCount == null) {
        break missingId;
      }

      return new ActivityHomeOperationDataBinding((StatusLayout) rootView, echartsFreeze,
          echartsMaintain, echartsOrder, echartsPower, layoutFreeze, layoutMaintain, layoutOrder,
          statusLayout, tvFreezeAllCount, tvInspection, tvMaintain, tvMaintainAllCount,
          tvOrderAllCount);
    }
    // Example: with every chart and section found but tv_inspection absent, id equals
    // R.id.tv_inspection, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
