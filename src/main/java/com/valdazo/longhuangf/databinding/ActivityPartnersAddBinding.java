/*
 * Wraps a layout whose whole tree is a single RecyclerView, so binding has no child lookups and
 * cannot fail on a missing ID. inflate builds R.layout.activity_partners_add and hands the root to
 * bind, which exposes that same RecyclerView both through getRoot and as recyclerFormView.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdazo.longhuangf.R;

public final class ActivityPartnersAddBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerFormView;

  private ActivityPartnersAddBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerFormView) {
    this.rootView = rootView;
    this.recyclerFormView = recyclerFormView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnersAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnersAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_partners_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnersAddBinding bind(@NonNull View rootView) {
    // Needed because casting null never throws: without this check a null root would pass the cast
    // and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The form list is the root itself; a root of another type throws ClassCastException here.
    RecyclerView recyclerFormView = (RecyclerView) rootView;

    return new ActivityPartnersAddBinding((RecyclerView) rootView, recyclerFormView);
  }
}
