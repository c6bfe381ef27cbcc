/*
 * Binds a list screen whose root is a StatusLayout containing a SmartRefreshLayout and a
 * RecyclerView, both found by ID. inflate builds R.layout.activity_partners_list and passes the
 * root to bind. bind looks up the two children, reuses the root as the statusLayout field, and
 * throws a NullPointerException naming the first ID it cannot find.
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

public final class ActivityPartnersListBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The same object as the root returned by getRoot; it is never looked up by ID.
   */
  @NonNull
  public final StatusLayout statusLayout;

  private ActivityPartnersListBinding(@NonNull StatusLayout rootView,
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
  public static ActivityPartnersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params. Attaching is done
    // with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_partners_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id set to the view just looked up, so the throw reports that ID.
    // refresh_layout can be reported only if recycler_view was found first.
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

      // The cast throws ClassCastException when the layout root is not a StatusLayout.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ActivityPartnersListBinding((StatusLayout) rootView, recyclerView, refreshLayout,
          statusLayout);
    }
    // Turns the numeric ID back into its resource name, so the message says which of the two views
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
