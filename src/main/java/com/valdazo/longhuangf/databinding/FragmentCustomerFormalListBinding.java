/*
 * Binds the formal customer list fragment: a LinearLayoutCompat root containing a search field, a
 * RecyclerView named recyclerFormalView, a SmartRefreshLayout and a StatusLayout found by id. Both
 * inflate overloads end in bind, which looks up the four children in a fixed order. bind returns a
 * binding only when all four are found, and otherwise throws a NullPointerException naming the
 * first missing id.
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

import com.zenrevia.statusLayout.StatusLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCustomerFormalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText editSearch;

  /**
   * Uses the recycler_formal_view id, not the recycler_view id bound by the other list bindings,
   * so layouts built for one do not satisfy the other.
   */
  @NonNull
  public final RecyclerView recyclerFormalView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  private FragmentCustomerFormalListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText editSearch, @NonNull RecyclerView recyclerFormalView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.recyclerFormalView = recyclerFormalView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerFormalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerFormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the parent's layout params but skips attaching; the
    // explicit addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_formal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerFormalListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and jumps to the error code, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.edit_search;
      TextInputEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_formal_view;
      // A null result here means the layout has no view with recycler_formal_view; the search
      // field has already been found by this point.
      RecyclerView recyclerFormalView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFormalView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Every child is now known to exist; only the cast of the root to LinearLayoutCompat can
      // still fail.
      return new FragmentCustomerFormalListBinding((LinearLayoutCompat) rootView, editSearch,
          recyclerFormalView, refreshLayout, statusLayout);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the view, for example <package>:id/status_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
