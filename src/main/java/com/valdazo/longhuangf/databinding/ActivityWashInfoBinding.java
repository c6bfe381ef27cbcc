/*
 * Binds the wash info layout: a StatusLayout root holding start, stop and restart buttons, two
 * further StatusLayouts, a TabLayout and a ViewPager2. bind resolves seven children by id in a
 * fixed order and takes the root itself as statusLayout. It either returns a fully populated
 * binding or throws a NullPointerException naming the first missing id. inflate only creates the
 * tree from R.layout.activity_wash_info, optionally attaches it, and delegates to bind.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.statusLayout.StatusLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

public final class ActivityWashInfoBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final MaterialButton btnRestart;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final MaterialButton btnStop;

  /**
   * A StatusLayout found by id below the root, so it is a separate view from the root-level
   * statusLayout field.
   */
  @NonNull
  public final StatusLayout dtuStatusLayout;

  @NonNull
  public final StatusLayout playerStatusLayout;

  @NonNull
  public final TabLayout playerTabLayout;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind once every lookup has succeeded, so no argument is null.
   */
  private ActivityWashInfoBinding(@NonNull StatusLayout rootView,
      @NonNull MaterialButton btnRestart, @NonNull MaterialButton btnStart,
      @NonNull MaterialButton btnStop, @NonNull StatusLayout dtuStatusLayout,
      @NonNull StatusLayout playerStatusLayout, @NonNull TabLayout playerTabLayout,
      @NonNull StatusLayout statusLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnRestart = btnRestart;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.dtuStatusLayout = dtuStatusLayout;
    this.playerStatusLayout = playerStatusLayout;
    this.playerTabLayout = playerTabLayout;
    this.statusLayout = statusLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWashInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wash_info, parent, false);
    // Requires a non-null parent when attachToParent is true; the inflate call above passed
    // attachToRoot false, so the root is added here and not twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWashInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order shown and stop at the first null; with btn_start and view_pager
    // both missing, only btn_start is reported.
    missingId: {
      id = R.id.btn_restart;
      MaterialButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.dtu_status_layout;
      StatusLayout dtuStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtuStatusLayout == null) {
        break missingId;
      }

      id = R.id.player_status_layout;
      StatusLayout playerStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusLayout == null) {
        break missingId;
      }

      id = R.id.player_tab_layout;
      TabLayout playerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerTabLayout == null) {
        break missingId;
      }

      // id still holds player_tab_layout at this point, but the next step overwrites it before any
      // break can use it. A root that is not a StatusLayout throws ClassCastException here
      // instead.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWashInfoBinding((StatusLayout) rootView, btnRestart, btnStart, btnStop,
          dtuStatusLayout, playerStatusLayout, playerTabLayout, statusLayout, viewPager);
    }
    // Reached only through a break; the resource name, such as
    // com.valdazo.longhuangf:id/view_pager, tells which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
