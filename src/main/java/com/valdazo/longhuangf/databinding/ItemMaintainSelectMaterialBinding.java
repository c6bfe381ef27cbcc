/*
 * Binds a LinearLayoutCompat row holding add and remove icons plus group, name and number texts,
 * and exposes them as final fields. inflate builds the row and passes its root to bind. bind
 * resolves the five children in a fixed order before calling the private constructor. Callers
 * reach the row through getRoot and reach the children directly through the fields.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;

public final class ItemMaintainSelectMaterialBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat, and getRoot returns that exact type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * ivAdd and ivRemove share the AppCompatImageView type and are told apart only by the ids used
   * in bind.
   */
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemMaintainSelectMaterialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivRemove,
      @NonNull TextView tvGroup, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.tvGroup = tvGroup;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainSelectMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintainSelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent contributes layout parameters while the view stays detached
    // until the explicit add below.
    View root = inflater.inflate(R.layout.item_maintain_select_material, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent. The view is added before bind, so a later
      // missing-view exception leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintainSelectMaterialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookups run in this order: iv_add, iv_remove, tv_group, tv_name, tv_num. If both
      // iv_remove and tv_num are missing, the message names iv_remove.
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type throws
      // ClassCastException.
      return new ItemMaintainSelectMaterialBinding((LinearLayoutCompat) rootView, ivAdd, ivRemove,
          tvGroup, tvName, tvNum);
    }
    // The resource name takes the form "package:id/entry". A failed tv_num lookup therefore gives
    // a message ending in ":id/tv_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
