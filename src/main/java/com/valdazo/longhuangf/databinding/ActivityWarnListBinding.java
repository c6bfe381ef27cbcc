/*
 * Binds the warn list layout: a LinearLayoutCompat root containing a RecyclerView and a
 * StatusLayout, both found by id. inflate builds the tree, adds it to a parent only if asked, and
 * calls bind. bind resolves the two children and throws naming the first absent one.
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
import com.valdazo.longhuangf.R;

public final class ActivityWarnListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  private ActivityWarnListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the call returns the layout's own root; attaching
    // is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_warn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarnListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // recycler_view is checked before status_layout, so when both are absent the error names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      // Matches a view below rootView only, never the root itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ActivityWarnListBinding((LinearLayoutCompat) rootView, recyclerView,
          statusLayout);
    }
    // id holds whichever of the two lookups failed, expanded to a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
