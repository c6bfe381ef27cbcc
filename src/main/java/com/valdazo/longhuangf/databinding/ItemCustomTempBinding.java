/*
 * Inflates the item_custom_temp layout and holds typed references to its card root and eight child
 * views, so callers reach them without repeated lookups. Both inflate overloads end in bind, which
 * is also the entry point for a view already inflated elsewhere. bind resolves each child by ID,
 * and the private constructor receives views only after all of them were found. A binding's fields
 * are final, so it stays tied to the one view tree it was built from.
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

public final class ItemCustomTempBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCreateOrder;

  @NonNull
  public final MaterialCardView cardType;

  @NonNull
  public final Space dividerLabel;

  @NonNull
  public final MaterialButton tvAddress;

  @NonNull
  public final MaterialButton tvCreateTime;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final MaterialButton tvPhone;

  @NonNull
  public final TextView tvType;

  private ItemCustomTempBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCreateOrder, @NonNull MaterialCardView cardType,
      @NonNull Space dividerLabel, @NonNull MaterialButton tvAddress,
      @NonNull MaterialButton tvCreateTime, @NonNull AutoSizeTextView tvName,
      @NonNull MaterialButton tvPhone, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnCreateOrder = btnCreateOrder;
    this.cardType = cardType;
    this.dividerLabel = dividerLabel;
    this.tvAddress = tvAddress;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching is done by hand
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTempBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id holding the
    // first view that was not found, in the order below.
    missingId: {
      id = R.id.btn_create_order;
      MaterialButton btnCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateOrder == null) {
        break missingId;
      }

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

      id = R.id.tv_phone;
      MaterialButton tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemCustomTempBinding((MaterialCardView) rootView, btnCreateOrder, cardType,
          dividerLabel, tvAddress, tvCreateTime, tvName, tvPhone, tvType);
    }
    // Turns the failing ID into its resource name for the message. If tv_phone is missing, the
    // message ends in id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
