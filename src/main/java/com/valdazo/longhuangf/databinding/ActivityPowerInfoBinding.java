/*
 * Binds the power-info layout to twenty-five typed public fields. Its MotionLayout root carries a
 * toolbar, image views, cards, two TabLayouts, a ViewPager2, a RecyclerView, a StatusLayout and a
 * group of text and button views. inflate builds the tree and passes it to bind, which resolves
 * twenty-four child ids beneath the root, takes the root itself as motionLayout by cast, and then
 * calls the private constructor. bind is all-or-nothing: the first id it cannot find ends the
 * lookup with a NullPointerException naming that id.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class ActivityPowerInfoBinding implements ViewBinding {
  /**
   * This is the same object as the public motionLayout field, so getRoot and motionLayout return
   * one instance.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView arcView;

  /**
   * Typed as a LinearLayoutCompat, so it is a container rather than a Button subclass; the binding
   * only stores the reference.
   */
  @NonNull
  public final LinearLayoutCompat btnRepair;

  @NonNull
  public final ConstraintLayout cardBaseData;

  @NonNull
  public final MaterialCardView cardPowerStatisticsView;

  @NonNull
  public final MaterialCardView cardWeather;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final AppCompatImageView ivWeatherIcon;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerPowerStatisticsView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TabLayout tabSnLayout;

  @NonNull
  public final TabLayout tabStatisticsLayout;

  @NonNull
  public final BoxToolbar toolbar;

  /**
   * Typed as MaterialButton, which extends TextView, so setText works on it just as on the plain
   * TextView fields.
   */
  @NonNull
  public final MaterialButton tvAddress;

  @NonNull
  public final MaterialButton tvCapacity;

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
  public final TextView tvWeatherSolarTime;

  @NonNull
  public final TextView tvWeatherTemperature;

  @NonNull
  public final ViewPager2 viewStatisticsPager;

  /**
   * Takes rootView and motionLayout as separate parameters even though bind passes the same
   * MotionLayout for both. The other twenty-four arguments are the children bind found, in the
   * same alphabetical order as the lookups.
   */
  private ActivityPowerInfoBinding(@NonNull MotionLayout rootView, @NonNull ArcView arcView,
      @NonNull LinearLayoutCompat btnRepair, @NonNull ConstraintLayout cardBaseData,
      @NonNull MaterialCardView cardPowerStatisticsView, @NonNull MaterialCardView cardWeather,
      @NonNull ShapeableImageView ivPortrait, @NonNull AppCompatImageView ivWeatherIcon,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView recyclerPowerStatisticsView,
      @NonNull StatusLayout statusLayout, @NonNull TabLayout tabSnLayout,
      @NonNull TabLayout tabStatisticsLayout, @NonNull BoxToolbar toolbar,
      @NonNull MaterialButton tvAddress, @NonNull MaterialButton tvCapacity,
      @NonNull AutoSizeTextView tvCo2, @NonNull AutoSizeTextView tvErrorCount,
      @NonNull AutoSizeTextView tvLvZhi, @NonNull AutoSizeTextView tvName,
      @NonNull MaterialButton tvNo, @NonNull TextView tvSnCode, @NonNull TextView tvStatus,
      @NonNull TextView tvWeatherSolarTime, @NonNull TextView tvWeatherTemperature,
      @NonNull ViewPager2 viewStatisticsPager) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.btnRepair = btnRepair;
    this.cardBaseData = cardBaseData;
    this.cardPowerStatisticsView = cardPowerStatisticsView;
    this.cardWeather = cardWeather;
    this.ivPortrait = ivPortrait;
    this.ivWeatherIcon = ivWeatherIcon;
    this.motionLayout = motionLayout;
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
    this.tvWeatherSolarTime = tvWeatherSolarTime;
    this.tvWeatherTemperature = tvWeatherTemperature;
    this.viewStatisticsPager = viewStatisticsPager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the MotionLayout root. Attaching is
    // done by addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_power_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical id order, and each one assigns id before searching, so a null
    // result breaks out with id naming that view. For example, if everything through
    // iv_weather_icon resolves but recycler_power_statistics_view does not, id is
    // R.id.recycler_power_statistics_view at the break, and none of the sixteen ids after it is
    // checked.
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

      id = R.id.card_power_statistics_view;
      MaterialCardView cardPowerStatisticsView = ViewBindings.findChildViewById(rootView, id);
      if (cardPowerStatisticsView == null) {
        break missingId;
      }

      id = R.id.card_weather;
      MaterialCardView cardWeather = ViewBindings.findChildViewById(rootView, id);
      if (cardWeather == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      // The root is taken by cast instead of by findChildViewById, which searches only beneath the
      // root and would not match the root's own id. The cast sits mid-block, after the first seven
      // children are found. A root of another type therefore throws ClassCastException before any
      // later child is looked up.
      MotionLayout motionLayout = (MotionLayout) rootView;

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

      // This is the last lookup. Once it succeeds, every local in the block is non-null, so the
      // constructor call below cannot receive a null child.
      id = R.id.view_statistics_pager;
      ViewPager2 viewStatisticsPager = ViewBindings.findChildViewById(rootView, id);
      if (viewStatisticsPager == null) {
        break missingId;
      }

      // rootView is cast again here even though motionLayout already holds the cast result, so
      // both arguments are the same object.
      return new ActivityPowerInfoBinding((MotionLayout) rootView, arcView, btnRepair,
          cardBaseData, cardPowerStatisticsView, cardWeather, ivPortrait, ivWeatherIcon,
          motionLayout, recyclerPowerStatisticsView, statusLayout, tabSnLayout, tabStatisticsLayout,
          toolbar, tvAddress, tvCapacity, tvCo2, tvErrorCount, tvLvZhi, tvName, tvNo, tvSnCode,
          tvStatus, tvWeatherSolarTime, tvWeatherTemperature, viewStatisticsPager);
    }
    // Reachable only by a break, with id holding the first unresolved view; a complete lookup
    // returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
