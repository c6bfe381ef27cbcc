/*
 * Binds a card layout containing a nested card, a Space, four MaterialButton fields, a name text,
 * and the state and type texts, all as final fields. inflate creates the view tree and hands its
 * root to bind. bind resolves nine children in alphabetical id order, then builds the binding
 * through the private constructor. Callers work with the fields and with getRoot, which returns
 * the outer card.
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
import com.valdazo.longhuangf.R;

public final class ItemMaintainOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is a second MaterialCardView nested inside the outer card; it is a different object from
   * rootView.
   */
  @NonNull
  public final MaterialCardView cardType;

  /**
   * This is a Space view, which reserves layout room without drawing.
   */
  @NonNull
  public final Space dividerLabel;

  /**
   * tvAddress, tvCapacity, tvCreateTime and tvNo are typed MaterialButton despite their prefix.
   * MaterialButton is a TextView subclass, so setText still works on them alongside the button
   * API.
   */
  @NonNull
  public final MaterialButton tvAddress;

  @NonNull
  public final MaterialButton tvCapacity;

  @NonNull
  public final MaterialButton tvCreateTime;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final MaterialButton tvNo;

  /**
   * tvState and tvType are plain TextView fields, unlike the button-typed fields above.
   */
  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvType;

  /**
   * The arguments are stored in declaration order. Four of them share the MaterialButton type, so
   * an argument mix-up would compile without error.
   */
  private ItemMaintainOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardType, @NonNull Space dividerLabel,
      @NonNull MaterialButton tvAddress, @NonNull MaterialButton tvCapacity,
      @NonNull MaterialButton tvCreateTime, @NonNull AutoSizeTextView tvName,
      @NonNull MaterialButton tvNo, @NonNull TextView tvState, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardType = cardType;
    this.dividerLabel = dividerLabel;
    this.tvAddress = tvAddress;
    this.tvCapacity = tvCapacity;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvState = tvState;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintainOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, because attach is false here. Attaching happens
    // below when the flag asks for it.
    View root = inflater.inflate(R.layout.item_maintain_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintainOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order is card_type, divider_label, tv_address, tv_capacity, tv_create_time,
      // tv_name, tv_no, tv_state, tv_type. A missing card_type is reported before any other gap is
      // checked.
      id = R.id.card_type;
      MaterialCardView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.divider_label;
      Space dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialButton tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      MaterialButton tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      MaterialButton tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Only the root is cast here. cardType got its MaterialCardView type from the generic
      // lookup, while the root must itself be a MaterialCardView or a ClassCastException is
      // thrown.
      return new ItemMaintainOrderBinding((MaterialCardView) rootView, cardType, dividerLabel,
          tvAddress, tvCapacity, tvCreateTime, tvName, tvNo, tvState, tvType);
    }
    // The name takes the form "package:id/entry", for example ending in ":id/tv_no" when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
