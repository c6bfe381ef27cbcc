/*
 * Finds a toolbar, a StatusLayout and a RecyclerView beneath an activity_design_bom root that must
 * be a LinearLayoutCompat, and holds them in final fields. Both inflate overloads create the root
 * and pass it to bind. bind stops at the first view it cannot find and throws an exception naming
 * that resource, so no binding is ever built with a view missing.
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

import com.valdazo.longhuangf.R;
import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * Binds {@code activity_design_bom}: a toolbar over the StatusLayout holding the BOM rows.
 */
public final class ActivityDesignBomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final BoxToolbar toolbar;

  private ActivityDesignBomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout,
      @NonNull BoxToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignBomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignBomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params. The view returned is the inflated root, not the parent. Adding it afterwards is why
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_design_bom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignBomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order (recycler_view, then status_layout, then toolbar), and
      // that order decides which ID a failure reports.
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

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another class fails here
      // with ClassCastException, not with the missing-view message.
      return new ActivityDesignBomBinding((LinearLayoutCompat) rootView, recyclerView, statusLayout,
          toolbar);
    }
    // Only the first absent view is named. For example, a layout lacking both status_layout and
    // toolbar breaks at status_layout, so the message carries that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
