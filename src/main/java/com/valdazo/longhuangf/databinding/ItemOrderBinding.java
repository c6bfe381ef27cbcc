/*
 * Binds the item_order layout to typed fields: a card holding a second card, a spacer, several
 * buttons and several text views. inflate builds the view tree and passes its root to bind. bind
 * resolves ten children in id order and either returns a binding with all of them set or throws
 * naming the first id it could not find. Several fields with tv names are typed as MaterialButton,
 * so callers get the button API on them and can still set their text.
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

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnManagement;

  /**
   * A card nested inside the root card, distinct from the view that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardType;

  /**
   * Bound as a Space, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space dividerLabel;

  @NonNull
  public final MaterialButton tvAddress;

  @NonNull
  public final MaterialButton tvCapacity;

  @NonNull
  public final MaterialButton tvCreateTime;

  /**
   * tvName is the only child typed as AutoSizeTextView. A view of any other class under tv_name
   * makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final MaterialButton tvNo;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvType;

  private ItemOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnManagement, @NonNull MaterialCardView cardType,
      @NonNull Space dividerLabel, @NonNull MaterialButton tvAddress,
      @NonNull MaterialButton tvCapacity, @NonNull MaterialButton tvCreateTime,
      @NonNull AutoSizeTextView tvName, @NonNull MaterialButton tvNo, @NonNull TextView tvState,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnManagement = btnManagement;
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
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so that bind receives the card root, while a non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in alphabetical id order from btn_management to tv_type. If both tv_no and
    // tv_state are absent, the message names tv_no.
    missingId: {
      id = R.id.btn_management;
      MaterialButton btnManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnManagement == null) {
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

      // Reached only once all ten lookups succeed, and the root must be a MaterialCardView or the
      // cast throws ClassCastException.
      return new ItemOrderBinding((MaterialCardView) rootView, btnManagement, cardType, dividerLabel,
          tvAddress, tvCapacity, tvCreateTime, tvName, tvNo, tvState, tvType);
    }
    // getResourceName gives the package:type/entry form, so the message ends with id/ followed by
    // the name of the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
