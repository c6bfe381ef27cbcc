/*
 * Binds a customer card showing contact details, a type label inside a nested card, a list of
 * orders and an add-order button. bind resolves nine children by ID in a fixed order and builds
 * the binding over the root card only once all exist; the first absent ID raises an exception
 * naming it. The order list is handed over as a bare RecyclerView, and nothing here gives it an
 * adapter or a layout manager.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemCustomFormalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAddOrder;

  @NonNull
  public final MaterialCardView cardType;

  @NonNull
  public final Space dividerLabel;

  @NonNull
  public final RecyclerView recyclerOrderView;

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

  private ItemCustomFormalBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAddOrder, @NonNull MaterialCardView cardType,
      @NonNull Space dividerLabel, @NonNull RecyclerView recyclerOrderView,
      @NonNull MaterialButton tvAddress, @NonNull MaterialButton tvCreateTime,
      @NonNull AutoSizeTextView tvName, @NonNull MaterialButton tvPhone, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnAddOrder = btnAddOrder;
    this.cardType = cardType;
    this.dividerLabel = dividerLabel;
    this.recyclerOrderView = recyclerOrderView;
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
  public static ItemCustomFormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters and attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_formal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFormalBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here before searching, so after a break id names the missing view.
    int id;
    missingId: {
      id = R.id.btn_add_order;
      MaterialButton btnAddOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrder == null) {
        break missingId;
      }

      id = R.id.card_type;
      // cardType is a nested card found by ID and is a different object from the root card
      // returned by getRoot.
      MaterialCardView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.divider_label;
      Space dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.recycler_order_view;
      // Only the reference is kept; the caller must set up the list before it can show rows.
      RecyclerView recyclerOrderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialButton tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      // tvAddress, tvCreateTime and tvPhone are typed as MaterialButton, so the layout must
      // declare that class or a subclass for these assignments to succeed.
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

      // The root is cast to MaterialCardView only here, after every child is found, so a wrong
      // root type surfaces only once the layout has all nine children.
      return new ItemCustomFormalBinding((MaterialCardView) rootView, btnAddOrder, cardType,
          dividerLabel, recyclerOrderView, tvAddress, tvCreateTime, tvName, tvPhone, tvType);
    }
    // If recycler_order_view is absent, the lookups stop there, the message names it, and the six
    // later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
