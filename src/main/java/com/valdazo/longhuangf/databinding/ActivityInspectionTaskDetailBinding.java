/*
 * Wraps the activity_inspection_task_detail layout, rooted in a CoordinatorLayout, in a holder
 * with typed references to its toolbar, its address and id rows with their text views, a status
 * layout and a list. The inflate overloads only create the tree. bind does the work, resolving
 * seven children by id in a fixed order and throwing for the first one it cannot find, so every
 * field of a returned holder is set.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.statusLayout.StatusLayout;
import com.valdazo.longhuangf.R;

public final class ActivityInspectionTaskDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutAddress;

  @NonNull
  public final LinearLayoutCompat layoutId;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by a lookup under the root with the status_layout id rather than by casting the root.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvId;

  private ActivityInspectionTaskDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat layoutAddress, @NonNull LinearLayoutCompat layoutId,
      @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout,
      @NonNull BoxToolbar toolbar, @NonNull TextView tvAddress, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.layoutAddress = layoutAddress;
    this.layoutId = layoutId;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectionTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and attachToRoot stays false.
    // Attaching is left to addView, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_inspection_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectionTaskDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so any break still names the failed lookup. For example, if
    // only tv_id is absent, all six earlier lookups succeed and id is left at tv_id.
    int id;
    missingId: {
      id = R.id.layout_address;
      LinearLayoutCompat layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_id;
      LinearLayoutCompat layoutId = ViewBindings.findChildViewById(rootView, id);
      if (layoutId == null) {
        break missingId;
      }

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

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The root is cast last, after all children are found, so a root that is not a
      // CoordinatorLayout throws ClassCastException rather than the missing-view error.
      return new ActivityInspectionTaskDetailBinding((CoordinatorLayout) rootView, layoutAddress,
          layoutId, recyclerView, statusLayout, toolbar, tvAddress, tvId);
    }
    // getResourceName yields the full package:type/entry name, which makes the message more useful
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
