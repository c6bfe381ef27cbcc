/*
 * Binds a card layout holding a portrait image, a Space, and eight text views: name, phone,
 * address, fault, serial code, state, and the two maintain fields. inflate creates the layout and
 * passes its root to bind. bind resolves all ten children in alphabetical id order and passes them
 * to the private constructor, which stores them in final public fields. Callers read these fields
 * directly and reach the card itself through getRoot.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdazo.longhuangf.R;

public final class ItemMaintainBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field is typed as android.widget.Space, which takes up layout room but draws nothing.
   */
  @NonNull
  public final Space dividerLabel;

  /**
   * The portrait is a ShapeableImageView from the Material library, not a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFault;

  @NonNull
  public final TextView tvMaintainPhone;

  @NonNull
  public final TextView tvMaintainUsername;

  /**
   * tvName is the only field here typed as AutoSizeTextView; the other text fields are plain
   * TextView.
   */
  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSnCode;

  @NonNull
  public final TextView tvState;

  /**
   * The parameters follow the field order. Several are of type TextView, so swapping two of them
   * at the call site in bind would still compile but would store the wrong views.
   */
  private ItemMaintainBinding(@NonNull MaterialCardView rootView, @NonNull Space dividerLabel,
      @NonNull ShapeableImageView ivPortrait, @NonNull TextView tvAddress,
      @NonNull TextView tvFault, @NonNull TextView tvMaintainPhone,
      @NonNull TextView tvMaintainUsername, @NonNull AutoSizeTextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvSnCode, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.dividerLabel = dividerLabel;
    this.ivPortrait = ivPortrait;
    this.tvAddress = tvAddress;
    this.tvFault = tvFault;
    this.tvMaintainPhone = tvMaintainPhone;
    this.tvMaintainUsername = tvMaintainUsername;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSnCode = tvSnCode;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and takes its layout parameters from parent when one is given.
    // The flag below decides whether it is added.
    View root = inflater.inflate(R.layout.item_maintain, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent. The one-argument inflate passes false, so it never
      // reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // There are ten lookups, from divider_label to tv_state. For example, if tv_fault and
      // tv_state are both absent, the block exits at the fourth lookup and reports tv_fault. The
      // last six lookups are skipped.
      id = R.id.divider_label;
      Space dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      // The generic return type is inferred from this assignment. A view with this id that is not
      // a ShapeableImageView causes a ClassCastException here.
      ShapeableImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_fault;
      TextView tvFault = ViewBindings.findChildViewById(rootView, id);
      if (tvFault == null) {
        break missingId;
      }

      id = R.id.tv_maintain_phone;
      TextView tvMaintainPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainPhone == null) {
        break missingId;
      }

      id = R.id.tv_maintain_username;
      TextView tvMaintainUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainUsername == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sn_code;
      TextView tvSnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSnCode == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a MaterialCardView and throws ClassCastException
      // for any other root type.
      return new ItemMaintainBinding((MaterialCardView) rootView, dividerLabel, ivPortrait,
          tvAddress, tvFault, tvMaintainPhone, tvMaintainUsername, tvName, tvPhone, tvSnCode,
          tvState);
    }
    // The message carries the full resource name in the form "package:id/entry", not the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
