/*
 * Binds a ConstraintLayout row holding a clear icon and a name text, and exposes both as final
 * fields. inflate builds the layout and passes the root to bind. bind looks up the icon, then the
 * name, and constructs the binding only when both are present.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;

public final class ItemMaintainDetailMaterialBinding implements ViewBinding {
  /**
   * Unlike card-rooted bindings, this root is a ConstraintLayout, and getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final TextView tvName;

  private ItemMaintainDetailMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClear, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainDetailMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintainDetailMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attach is false. A true flag is handled by the
    // addView below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_maintain_detail_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintainDetailMaterialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order is iv_clear, then tv_name. If both are missing, iv_clear is the one
      // reported.
      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a card or any other root type throws
      // ClassCastException.
      return new ItemMaintainDetailMaterialBinding((ConstraintLayout) rootView, ivClear, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
