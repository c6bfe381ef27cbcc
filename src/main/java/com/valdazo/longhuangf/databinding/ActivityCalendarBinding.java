/*
 * Gives the calendar screen typed handles on eight child views beneath a LinearLayoutCompat root.
 * Either inflate overload produces the tree and passes it to bind, which finds every child by ID
 * in a fixed order and fails fast on the first one absent. Each lookup searches all descendants of
 * the root, so views nested inside the toolbar or the calendar layout are found the same way as
 * direct children. The binding keeps no state beyond these final references.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdazo.longhuangf.R;
import com.zenrevia.core.toolbar.BoxToolbar;

/**
 * Binds {@code activity_calendar}: a toolbar holding the date header, then the CalendarLayout
 * with the month view over the refreshable list of the selected day.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  private ActivityCalendarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BoxToolbar toolbar, @NonNull TextView tvLunar, @NonNull TextView tvMonthDay,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvLunar = tvLunar;
    this.tvMonthDay = tvMonthDay;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view by hand keeps bind working on the layout root.
    // Inflating with attach set to true would hand back the parent instead.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // The order of these checks fixes which view the error names. If the calendar layout is
      // absent, the message names calendar_layout even when other views are missing too, and
      // calendarView is never searched.
      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The date texts tv_lunar, tv_month_day and tv_year are searched from the root, not from the
      // toolbar, so they are found wherever they sit beneath it.
      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // This line runs only when all eight lookups succeeded. The cast to LinearLayoutCompat
      // throws ClassCastException if the layout root is another type.
      return new ActivityCalendarBinding((LinearLayoutCompat) rootView, calendarLayout,
          calendarView, recyclerView, refreshLayout, toolbar, tvLunar, tvMonthDay, tvYear);
    }
    // Here id still holds the ID of the lookup that failed, so a missing year text gives a message
    // ending in id/tv_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
