/*
 * Binds the activity_node_6_bom layout, whose root is a LinearLayoutCompat containing a TabLayout,
 * a StatusLayout and a RecyclerView. The status layout is a descendant here, not the root, so bind
 * finds it by ID like the other two views. Lookups run in the order recycler_view, status_layout,
 * tab_layout and stop at the first failure, which is reported as a NullPointerException with that
 * resource name. Inflation and optional attachment happen before bind, in the inflate overloads.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * Binds {@code activity_node_6_bom}: one tab per design over the StatusLayout holding its BOM
 * rows.
 */
public final class ActivityNode6BomBinding implements ViewBinding {
  /**
   * Returned by getRoot; a separate object from statusLayout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found as a descendant, so it may wrap only part of the screen, unlike the bindings whose root
   * is the status layout.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Reached only from bind with all three views resolved.
   */
  private ActivityNode6BomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNode6BomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNode6BomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left off here so that the layout root comes back, not the parent.
    View root = inflater.inflate(R.layout.activity_node_6_bom, parent, false);
    // Manual attachment; passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNode6BomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A wrong root type therefore shows
      // up as ClassCastException only when every child is present.
      return new ActivityNode6BomBinding((LinearLayoutCompat) rootView, recyclerView, statusLayout,
          tabLayout);
    }
    // For example, if tab_layout is absent but the other two are found, id still holds
    // R.id.tab_layout when control reaches this line, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
