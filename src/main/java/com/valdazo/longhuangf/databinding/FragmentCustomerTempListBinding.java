/*
 * Binds the temporary customer list fragment: a LinearLayoutCompat root holding a search field, a
 * RecyclerView, a SmartRefreshLayout and a StatusLayout, all found by id. inflate builds the tree
 * and hands the root to bind. bind checks edit_search, recycler_view, refresh_layout and
 * status_layout in that order and throws on the first that is absent.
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

public final class FragmentCustomerTempListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found as a child by id, so this is a different object from the root returned by getRoot.
   */
  @NonNull
  public final StatusLayout statusLayout;

  private FragmentCustomerTempListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText editSearch, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerTempListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerTempListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself; the if below attaches it once,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer_temp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerTempListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If edit_search and refresh_layout were both missing,
    // only edit_search would be reported, because the block exits on the first failure.
    missingId: {
      id = R.id.edit_search;
      TextInputEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh layout and the recycler view are each looked up directly from the root, so the
      // code assumes nothing about how they are nested.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayoutCompat throws
      // ClassCastException.
      return new FragmentCustomerTempListBinding((LinearLayoutCompat) rootView, editSearch,
          recyclerView, refreshLayout, statusLayout);
    }
    // Thrown instead of returning null, so a successful bind always yields four non-null child
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
