/*
 * Inflates item_form_label and binds its LinearLayoutCompat root together with a button, a
 * FlexboxLayout, an icon and two TextViews. bind resolves the children by ID in a fixed order and
 * throws with the resource name of the first one missing. The inflate overloads only create the
 * view and delegate to bind. contentLayout and the root refer to the same view object.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;

public final class ItemFormLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btn;

  /**
   * Not looked up by ID: bind assigns the root itself, so this field and getRoot return the same
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  private ItemFormLabelBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton btn,
      @NonNull LinearLayoutCompat contentLayout, @NonNull FlexboxLayout flexboxLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvHint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btn = btn;
    this.contentLayout = contentLayout;
    this.flexboxLayout = flexboxLayout;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attachment is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_form_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormLabelBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so breaking out leaves id naming the failed view.
    // btn is checked before flexbox_layout, iv_icon, tv_hint and tv_name.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-view path. The
      // cast fails with ClassCastException if the root is another type.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFormLabelBinding((LinearLayoutCompat) rootView, btn, contentLayout,
          flexboxLayout, ivIcon, tvHint, tvName);
    }
    // For example, a layout without iv_icon stops at that check, and the exception message ends in
    // id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
