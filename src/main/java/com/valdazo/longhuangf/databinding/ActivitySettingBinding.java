/*
 * Binds the settings screen layout: a NestedScrollView root holding five LinearLayoutCompat rows
 * and two TextViews, for the cache size and the night mode. inflate creates the tree from
 * R.layout.activity_setting and passes it to bind. bind resolves all seven children by id and
 * builds the binding only if every one is found. The root has no public field of its own and is
 * reached only through getRoot.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The row types are LinearLayoutCompat, not Button, so the layout must declare that class or a
   * subclass under btn_clear_cache and the other row ids.
   */
  @NonNull
  public final LinearLayoutCompat btnClearCache;

  @NonNull
  public final LinearLayoutCompat btnLinkman;

  @NonNull
  public final LinearLayoutCompat btnLogoff;

  @NonNull
  public final LinearLayoutCompat btnNightMode;

  @NonNull
  public final LinearLayoutCompat btnNotification;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvNightMode;

  /**
   * Called only from bind, after all seven lookups returned non-null views.
   */
  private ActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat btnClearCache, @NonNull LinearLayoutCompat btnLinkman,
      @NonNull LinearLayoutCompat btnLogoff, @NonNull LinearLayoutCompat btnNightMode,
      @NonNull LinearLayoutCompat btnNotification, @NonNull TextView tvCacheSize,
      @NonNull TextView tvNightMode) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.btnLinkman = btnLinkman;
    this.btnLogoff = btnLogoff;
    this.btnNightMode = btnNightMode;
    this.btnNotification = btnNotification;
    this.tvCacheSize = tvCacheSize;
    this.tvNightMode = tvNightMode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Adding the root is a separate step from inflating, and it requires a non-null parent
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom and stop at the first null. With btn_logoff and tv_night_mode both
    // missing, the break leaves id at btn_logoff, and that is the only name reported.
    missingId: {
      id = R.id.btn_clear_cache;
      // findChildViewById searches below rootView, so the root itself never satisfies a lookup.
      LinearLayoutCompat btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_linkman;
      LinearLayoutCompat btnLinkman = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkman == null) {
        break missingId;
      }

      id = R.id.btn_logoff;
      LinearLayoutCompat btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.btn_night_mode;
      LinearLayoutCompat btnNightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnNightMode == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      LinearLayoutCompat btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_night_mode;
      TextView tvNightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNightMode == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a NestedScrollView
      // throws ClassCastException at this point even though every child was found.
      return new ActivitySettingBinding((NestedScrollView) rootView, btnClearCache, btnLinkman,
          btnLogoff, btnNightMode, btnNotification, tvCacheSize, tvNightMode);
    }
    // id still holds the failed lookup, and getResourceName expands it to package:id/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
