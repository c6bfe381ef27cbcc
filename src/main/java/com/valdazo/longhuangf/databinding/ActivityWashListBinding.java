/*
 * Binds the wash list layout, whose root is a StatusLayout holding a RecyclerView and a
 * SmartRefreshLayout. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id and throws as soon as one is absent. getRoot and statusLayout
 * return the same StatusLayout object.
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
import com.valdazo.longhuangf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWashListBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  private ActivityWashListBinding(@NonNull StatusLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @NonNull
  @Override
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, so passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWashListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first view that was
    // not found.
    missingId: {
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

      // No lookup is needed here because the root is the status layout; a root of any other type
      // throws ClassCastException.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ActivityWashListBinding((StatusLayout) rootView, recyclerView, refreshLayout,
          statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as <package>:id/refresh_layout, so the
    // missing view can be found in the XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
