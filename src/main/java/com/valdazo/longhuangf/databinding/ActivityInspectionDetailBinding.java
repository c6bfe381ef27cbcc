/*
 * Binds the activity_inspection_detail layout, a CoordinatorLayout root, to seven typed child
 * views: two LinearLayoutCompat rows, two TextViews, a RecyclerView, a StatusLayout and a
 * BoxToolbar. Both inflate methods end in bind, which finds each child by ID in a fixed order and
 * throws on the first one that is absent. Unlike the home screens, the StatusLayout here is a
 * child found by ID rather than the root itself.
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

public final class ActivityInspectionDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutAddress;

  @NonNull
  public final LinearLayoutCompat layoutId;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by ID under the root, so it is a different view from getRoot.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvId;

  private ActivityInspectionDetailBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Inflates with no parent, leaving the root unattached and without container layout params.
   */
  @NonNull
  public static ActivityInspectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * otherwise parent only shapes the layout params.
   */
  @NonNull
  public static ActivityInspectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which would then return the parent instead of the
    // layout's root.
    View root = inflater.inflate(R.layout.activity_inspection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; the cast runs only after all seven lookups succeed, so a
   * missing view is reported first.
   */
  @NonNull
  public static ActivityInspectionDetailBinding bind(@NonNull View rootView) {
    // Each lookup assigns this first, so after a break it still holds the failing ID.
    int id;
    // A break skips the return and falls to the throw; only a full set of seven found views builds
    // an instance.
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

      return new ActivityInspectionDetailBinding((CoordinatorLayout) rootView, layoutAddress,
          layoutId, recyclerView, statusLayout, toolbar, tvAddress, tvId);
    }
    // Example: if layout_address and layout_id are found but recycler_view is not, id equals
    // R.id.recycler_view and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
