/*
 * Binds an item_wash card with six required views: a spacer, a portrait image, address and number
 * buttons, an auto-sizing name and a state text. inflate creates the tree and hands it to bind.
 * bind resolves the views in a fixed order and throws at the first one that is missing. Otherwise
 * it passes them all to the private constructor, so each public field refers to a view inside this
 * one card.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdazo.longhuangf.R;

public final class ItemWashBinding implements ViewBinding {
  /**
   * Private field returned by getRoot as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Though a Space only takes up room, it is still required, and bind throws without it.
   */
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

  @NonNull
  public final TextView tvState;

  private ItemWashBinding(@NonNull MaterialCardView rootView, @NonNull Space dividerLabel,
      @NonNull ShapeableImageView ivPortrait, @NonNull MaterialButton tvAddress,
      @NonNull AutoSizeTextView tvName, @NonNull MaterialButton tvNo, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.dividerLabel = dividerLabel;
    this.ivPortrait = ivPortrait;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root whose layout params are set when it
    // is later added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the separate addView means the root joins
    // parent only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is overwritten before each lookup, so on a break it names the first missing view. With
    // divider_label and iv_portrait found but tv_address absent, the message names tv_address and
    // the last three are skipped.
    missingId: {
      id = R.id.divider_label;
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // All six locals are non-null at this point; the cast throws ClassCastException if the root
      // is not a MaterialCardView.
      return new ItemWashBinding((MaterialCardView) rootView, dividerLabel, ivPortrait, tvAddress,
          tvName, tvNo, tvState);
    }
    // getResourceName gives a package:type/entry string, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
