/*
 * Binds a contract card with five action buttons, a portrait image, a name label, a spacer and two
 * button fields that carry tv names. bind checks ten IDs in a fixed order, and the first absent
 * one stops binding with an exception naming it. The card root has no field of its own and is
 * reached through getRoot. Once built, the binding holds final references and does no further
 * lookups.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdazo.longhuangf.R;

public final class ItemContractBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBank;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnRead;

  @NonNull
  public final MaterialButton btnSign;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final Space dividerLabel;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final MaterialButton tvAddress;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final MaterialButton tvNo;

  private ItemContractBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnBank,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnRead,
      @NonNull MaterialButton btnSign, @NonNull MaterialButton btnUpload,
      @NonNull Space dividerLabel, @NonNull ShapeableImageView ivPortrait,
      @NonNull MaterialButton tvAddress, @NonNull AutoSizeTextView tvName,
      @NonNull MaterialButton tvNo) {
    this.rootView = rootView;
    this.btnBank = btnBank;
    this.btnConfirm = btnConfirm;
    this.btnRead = btnRead;
    this.btnSign = btnSign;
    this.btnUpload = btnUpload;
    this.dividerLabel = dividerLabel;
    this.ivPortrait = ivPortrait;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters and attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractBinding bind(@NonNull View rootView) {
    // id is written before every lookup and read only after a break, so when the block exits early
    // it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.btn_bank;
      MaterialButton btnBank = ViewBindings.findChildViewById(rootView, id);
      if (btnBank == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_read;
      MaterialButton btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      MaterialButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.divider_label;
      // The spacer is required like the visible widgets: a layout without this Space fails binding
      // even though it only takes up room.
      Space dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // tvAddress and tvNo are typed as MaterialButton, so the layout must declare that class or a
      // subclass, or this assignment fails with ClassCastException.
      MaterialButton tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      MaterialButton tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast to MaterialCardView, so any
      // other top-level element fails here.
      return new ItemContractBinding((MaterialCardView) rootView, btnBank, btnConfirm, btnRead,
          btnSign, btnUpload, dividerLabel, ivPortrait, tvAddress, tvName, tvNo);
    }
    // With btn_sign absent, btnBank, btnConfirm and btnRead are found, the block exits at
    // btn_sign, and the message names btn_sign even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
