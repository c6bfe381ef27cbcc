/*
 * Inflates item_form_nested and binds its MaterialCardView root and a RecyclerView found by ID.
 * cardView is the root itself, so only the RecyclerView lookup can fail, in which case bind throws
 * naming its resource.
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

import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemFormNestedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerNestedView;

  private ItemFormNestedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull RecyclerView recyclerNestedView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recyclerNestedView = recyclerNestedView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormNestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, the addView below requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_form_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormNestedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException even if the RecyclerView is present.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.recycler_nested_view;
      RecyclerView recyclerNestedView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNestedView == null) {
        break missingId;
      }

      return new ItemFormNestedBinding((MaterialCardView) rootView, cardView, recyclerNestedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
