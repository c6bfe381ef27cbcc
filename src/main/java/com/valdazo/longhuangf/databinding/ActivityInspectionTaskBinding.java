/*
 * Wraps the activity_inspection_task layout in a holder of typed references to its list and its
 * pull-to-refresh container, with the root doubling as the status layout. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves the children by id and either returns a
 * complete holder or throws for the first id it cannot find.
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

public final class ActivityInspectionTaskBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for a
   * child with this id.
   */
  @NonNull
  public final StatusLayout statusLayout;

  private ActivityInspectionTaskBinding(@NonNull StatusLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only shapes the layout
    // params. Attaching happens below, and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_inspection_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectionTaskBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup. If recycler_view is found but refresh_layout is not, the
    // break leaves id at refresh_layout and the message names it.
    int id;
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

      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ActivityInspectionTaskBinding((StatusLayout) rootView, recyclerView, refreshLayout,
          statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
