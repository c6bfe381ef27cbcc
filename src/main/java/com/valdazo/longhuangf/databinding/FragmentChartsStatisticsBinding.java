/*
 * Binds the charts statistics fragment layout, a LinearLayoutCompat root holding a unit card with
 * its TextView, an EChartsWebView and a StatusLayout. Unlike the list layouts, statusLayout here
 * is a child found by id rather than the root itself. bind resolves the four children in order and
 * throws on the first missing one.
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
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.widget.EChartsWebView;

public final class FragmentChartsStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cardUnit;

  @NonNull
  public final EChartsWebView echartsView;

  /**
   * This StatusLayout is a separate view from rootView and is found by its own status_layout id.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvUnit;

  private FragmentChartsStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cardUnit, @NonNull EChartsWebView echartsView,
      @NonNull StatusLayout statusLayout, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cardUnit = cardUnit;
    this.echartsView = echartsView;
    this.statusLayout = statusLayout;
    this.tvUnit = tvUnit;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartsStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartsStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached only when asked; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_charts_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartsStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in the order card_unit, echarts_view, status_layout, tv_unit, and each
      // check writes id first, so the error always names the earliest missing one.
      id = R.id.card_unit;
      MaterialCardView cardUnit = ViewBindings.findChildViewById(rootView, id);
      if (cardUnit == null) {
        break missingId;
      }

      id = R.id.echarts_view;
      // The lookup is generic, so the found view is returned as an EChartsWebView; if a view with
      // this id has another type, that fails with a ClassCastException at this assignment rather
      // than the missing-view error.
      EChartsWebView echartsView = ViewBindings.findChildViewById(rootView, id);
      if (echartsView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws.
      return new FragmentChartsStatisticsBinding((LinearLayoutCompat) rootView, cardUnit,
          echartsView, statusLayout, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
