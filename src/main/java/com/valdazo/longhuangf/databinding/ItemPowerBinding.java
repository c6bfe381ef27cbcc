/*
 * Binds an item_power card with ten views: a spacer, a status image, buttons for address, capacity
 * and number, and auto-sizing texts for name, hour, today's money and today's power. Creation runs
 * inflate, then bind, then the private constructor. bind is also public for a root inflated by
 * other means. Every field is final and set once, so a binding stays tied to the one tree it was
 * built from. getRoot exposes that tree's card.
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

public final class ItemPowerBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it as a MaterialCardView, so callers can use card methods
   * without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Space dividerLabel;

  @NonNull
  public final ShapeableImageView ivStatus;

  @NonNull
  public final MaterialButton tvAddress;

  @NonNull
  public final MaterialButton tvCapacity;

  @NonNull
  public final AutoSizeTextView tvHour;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final MaterialButton tvNo;

  @NonNull
  public final AutoSizeTextView tvTodayMoney;

  @NonNull
  public final AutoSizeTextView tvTodayPower;

  private ItemPowerBinding(@NonNull MaterialCardView rootView, @NonNull Space dividerLabel,
      @NonNull ShapeableImageView ivStatus, @NonNull MaterialButton tvAddress,
      @NonNull MaterialButton tvCapacity, @NonNull AutoSizeTextView tvHour,
      @NonNull AutoSizeTextView tvName, @NonNull MaterialButton tvNo,
      @NonNull AutoSizeTextView tvTodayMoney, @NonNull AutoSizeTextView tvTodayPower) {
    this.rootView = rootView;
    this.dividerLabel = dividerLabel;
    this.ivStatus = ivStatus;
    this.tvAddress = tvAddress;
    this.tvCapacity = tvCapacity;
    this.tvHour = tvHour;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvTodayMoney = tvTodayMoney;
    this.tvTodayPower = tvTodayPower;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root can be bound before it is added;
    // addView then runs only when requested and only works with a non-null parent.
    View root = inflater.inflate(R.layout.item_power, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the root is already in parent even if bind then throws
      // for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Nine lookups run in declaration order, and the first one returning null decides the message.
    // For example, if only tv_hour is missing, divider_label through tv_capacity succeed, id is
    // left at R.id.tv_hour, and tv_name, tv_no, tv_today_money and tv_today_power are never looked
    // up. The lookup skips the root itself, so an id placed on the root is never matched.
    missingId: {
      id = R.id.divider_label;
      Space dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ShapeableImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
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

      id = R.id.tv_hour;
      AutoSizeTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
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

      id = R.id.tv_today_money;
      AutoSizeTextView tvTodayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayMoney == null) {
        break missingId;
      }

      id = R.id.tv_today_power;
      AutoSizeTextView tvTodayPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPower == null) {
        break missingId;
      }

      // Every local is non-null here, since each null check breaks out before this line.
      return new ItemPowerBinding((MaterialCardView) rootView, dividerLabel, ivStatus, tvAddress,
          tvCapacity, tvHour, tvName, tvNo, tvTodayMoney, tvTodayPower);
    }
    // The resource name, in package:type/entry form, is appended to the message instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
