/*
 * Binds the activity_order_info layout, a screen with a MotionLayout root, to thirty typed view
 * fields, so code can reach its cards, buttons, text views, tab bars, lists and pager without
 * repeated id lookups. inflate builds the tree detached and passes its root to bind. bind finds
 * twenty-nine required children by id in a fixed order and builds the binding only when all are
 * present; the first absent view aborts with an exception naming it. The root appears twice,
 * through getRoot and the motionLayout field, which refer to the same object.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.zenrevia.statusLayout.StatusLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class ActivityOrderInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same instance is also published as motionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Bound like any other child, so the layout must declare arc_view as an ArcView or a subclass of
   * it.
   */
  @NonNull
  public final ArcView arcView;

  @NonNull
  public final LinearLayoutCompat btnRepair;

  /**
   * Declared as a ConstraintLayout, so the view with id card_base_data must be that type or a
   * subclass; any other type fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ConstraintLayout cardBaseData;

  @NonNull
  public final MaterialCardView cardNodeView;

  @NonNull
  public final MaterialCardView cardPowerStatisticsView;

  @NonNull
  public final MaterialCardView cardType;

  @NonNull
  public final MaterialCardView cardWeather;

  @NonNull
  public final ExtendedFloatingActionButton fabAccept;

  @NonNull
  public final AppCompatImageView ivAddress;

  @NonNull
  public final AppCompatImageView ivWeatherIcon;

  /**
   * Not looked up by id: bind fills it from the root itself, so it is the same object getRoot
   * returns and changes made through either reference affect the same view.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerNodeView;

  @NonNull
  public final RecyclerView recyclerPowerStatisticsView;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * The two TabLayout fields share a type, so tab_sn_layout and tab_statistics_layout are told
   * apart only by their ids and their argument positions.
   */
  @NonNull
  public final TabLayout tabSnLayout;

  @NonNull
  public final TabLayout tabStatisticsLayout;

  @NonNull
  public final BoxToolbar toolbar;

  /**
   * These fields are typed as MaterialButton, so the views with ids tv_address, tv_capacity and
   * tv_no must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton tvAddress;

  @NonNull
  public final MaterialButton tvCapacity;

  /**
   * The AutoSizeTextView fields likewise need that class or a subclass in the layout.
   */
  @NonNull
  public final AutoSizeTextView tvCo2;

  @NonNull
  public final AutoSizeTextView tvErrorCount;

  @NonNull
  public final AutoSizeTextView tvLvZhi;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final MaterialButton tvNo;

  @NonNull
  public final TextView tvSnCode;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeatherSolarTime;

  @NonNull
  public final TextView tvWeatherTemperature;

  @NonNull
  public final ViewPager2 viewStatisticsPager;

  /**
   * Parameter order must match the argument order in bind's return statement; many parameters
   * share a type, such as five TextViews and four MaterialCardViews, so a swap would still compile
   * but bind the wrong views.
   */
  private ActivityOrderInfoBinding(@NonNull MotionLayout rootView, @NonNull ArcView arcView,
      @NonNull LinearLayoutCompat btnRepair, @NonNull ConstraintLayout cardBaseData,
      @NonNull MaterialCardView cardNodeView, @NonNull MaterialCardView cardPowerStatisticsView,
      @NonNull MaterialCardView cardType, @NonNull MaterialCardView cardWeather,
      @NonNull ExtendedFloatingActionButton fabAccept, @NonNull AppCompatImageView ivAddress,
      @NonNull AppCompatImageView ivWeatherIcon, @NonNull MotionLayout motionLayout,
      @NonNull RecyclerView recyclerNodeView,
      @NonNull RecyclerView recyclerPowerStatisticsView, @NonNull StatusLayout statusLayout,
      @NonNull TabLayout tabSnLayout, @NonNull TabLayout tabStatisticsLayout,
      @NonNull BoxToolbar toolbar, @NonNull MaterialButton tvAddress,
      @NonNull MaterialButton tvCapacity, @NonNull AutoSizeTextView tvCo2,
      @NonNull AutoSizeTextView tvErrorCount, @NonNull AutoSizeTextView tvLvZhi,
      @NonNull AutoSizeTextView tvName, @NonNull MaterialButton tvNo, @NonNull TextView tvSnCode,
      @NonNull TextView tvStatus, @NonNull TextView tvType, @NonNull TextView tvWeatherSolarTime,
      @NonNull TextView tvWeatherTemperature, @NonNull ViewPager2 viewStatisticsPager) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.btnRepair = btnRepair;
    this.cardBaseData = cardBaseData;
    this.cardNodeView = cardNodeView;
    this.cardPowerStatisticsView = cardPowerStatisticsView;
    this.cardType = cardType;
    this.cardWeather = cardWeather;
    this.fabAccept = fabAccept;
    this.ivAddress = ivAddress;
    this.ivWeatherIcon = ivWeatherIcon;
    this.motionLayout = motionLayout;
    this.recyclerNodeView = recyclerNodeView;
    this.recyclerPowerStatisticsView = recyclerPowerStatisticsView;
    this.statusLayout = statusLayout;
    this.tabSnLayout = tabSnLayout;
    this.tabStatisticsLayout = tabStatisticsLayout;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCapacity = tvCapacity;
    this.tvCo2 = tvCo2;
    this.tvErrorCount = tvErrorCount;
    this.tvLvZhi = tvLvZhi;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvSnCode = tvSnCode;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvWeatherSolarTime = tvWeatherSolarTime;
    this.tvWeatherTemperature = tvWeatherTemperature;
    this.viewStatisticsPager = viewStatisticsPager;
  }

  /**
   * Returns the same MotionLayout as the motionLayout field.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attachToParent takes effect through the addView below, which
    // throws if parent is null while the flag is true.
    View root = inflater.inflate(R.layout.activity_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A view that is present but of the wrong class does not break out here; it fails with
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.arc_view;
      ArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.btn_repair;
      LinearLayoutCompat btnRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnRepair == null) {
        break missingId;
      }

      id = R.id.card_base_data;
      ConstraintLayout cardBaseData = ViewBindings.findChildViewById(rootView, id);
      if (cardBaseData == null) {
        break missingId;
      }

      id = R.id.card_node_view;
      MaterialCardView cardNodeView = ViewBindings.findChildViewById(rootView, id);
      if (cardNodeView == null) {
        break missingId;
      }

      id = R.id.card_power_statistics_view;
      MaterialCardView cardPowerStatisticsView = ViewBindings.findChildViewById(rootView, id);
      if (cardPowerStatisticsView == null) {
        break missingId;
      }

      id = R.id.card_type;
      MaterialCardView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.card_weather;
      MaterialCardView cardWeather = ViewBindings.findChildViewById(rootView, id);
      if (cardWeather == null) {
        break missingId;
      }

      id = R.id.fab_accept;
      ExtendedFloatingActionButton fabAccept = ViewBindings.findChildViewById(rootView, id);
      if (fabAccept == null) {
        break missingId;
      }

      id = R.id.iv_address;
      AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and id is not updated; a root that is not a
      // MotionLayout throws ClassCastException here, before the nineteen remaining lookups run.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.recycler_node_view;
      RecyclerView recyclerNodeView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNodeView == null) {
        break missingId;
      }

      id = R.id.recycler_power_statistics_view;
      RecyclerView recyclerPowerStatisticsView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPowerStatisticsView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tab_sn_layout;
      TabLayout tabSnLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabSnLayout == null) {
        break missingId;
      }

      id = R.id.tab_statistics_layout;
      TabLayout tabStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabStatisticsLayout == null) {
        break missingId;
      }

      // R.id.toolbar is also used by the industry list binding; each lookup searches only below
      // this rootView, so it finds this screen's toolbar.
      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialButton tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      MaterialButton tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_co2;
      AutoSizeTextView tvCo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2 == null) {
        break missingId;
      }

      id = R.id.tv_error_count;
      AutoSizeTextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_lv_zhi;
      AutoSizeTextView tvLvZhi = ViewBindings.findChildViewById(rootView, id);
      if (tvLvZhi == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      MaterialButton tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_sn_code;
      TextView tvSnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSnCode == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_weather_solar_time;
      TextView tvWeatherSolarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherSolarTime == null) {
        break missingId;
      }

      id = R.id.tv_weather_temperature;
      TextView tvWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemperature == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-nine searched views exist with
      // their declared types.
      id = R.id.view_statistics_pager;
      ViewPager2 viewStatisticsPager = ViewBindings.findChildViewById(rootView, id);
      if (viewStatisticsPager == null) {
        break missingId;
      }

      // This cast repeats the one that set motionLayout and already succeeded there, so it cannot
      // fail; the rootView and motionLayout arguments are the same object.
      return new ActivityOrderInfoBinding((MotionLayout) rootView, arcView, btnRepair, cardBaseData,
          cardNodeView, cardPowerStatisticsView, cardType, cardWeather, fabAccept, ivAddress,
          ivWeatherIcon, motionLayout, recyclerNodeView, recyclerPowerStatisticsView, statusLayout,
          tabSnLayout, tabStatisticsLayout, toolbar, tvAddress, tvCapacity, tvCo2, tvErrorCount,
          tvLvZhi, tvName, tvNo, tvSnCode, tvStatus, tvType, tvWeatherSolarTime,
          tvWeatherTemperature, viewStatisticsPager);
    }
    // Example: if every view before tv_co2 is found but tv_co2 is absent, id equals R.id.tv_co2
    // here and the message ends with its name in package:id/tv_co2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
