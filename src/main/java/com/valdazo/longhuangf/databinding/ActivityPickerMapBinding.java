/*
 * Binds the map-picker layout to typed final fields: a MapView, a MaterialCardView, an
 * ExtendedFloatingActionButton, an image view, a Space and a TextView. Control runs from inflate
 * to bind and then to the private constructor. bind either finds all six children beneath the
 * ConstraintLayout root or throws a NullPointerException naming the first id it failed to find, so
 * a returned binding never holds a null field.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valdazo.longhuangf.R;

public final class ActivityPickerMapBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to ConstraintLayout after its
   * lookups, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAddress;

  @NonNull
  public final ExtendedFloatingActionButton fabLocation;

  @NonNull
  public final AppCompatImageView ivAddressIcon;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAddress;

  private ActivityPickerMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAddress,
      @NonNull ExtendedFloatingActionButton fabLocation,
      @NonNull AppCompatImageView ivAddressIcon, @NonNull MapView mapView, @NonNull Space space,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.cardAddress = cardAddress;
    this.fabLocation = fabLocation;
    this.ivAddressIcon = ivAddressIcon;
    this.mapView = mapView;
    this.space = space;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. Attaching is left to the
    // addView call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_picker_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickerMapBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical id order, and each one sets id first. If card_address and
    // fab_location are found but iv_address_icon is not, the break leaves id as
    // R.id.iv_address_icon, so the message names that view and the last three ids are never
    // checked.
    missingId: {
      id = R.id.card_address;
      MaterialCardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.fab_location;
      ExtendedFloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.iv_address_icon;
      AppCompatImageView ivAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressIcon == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The Space is required like every other child, so its absence aborts the bind even though a
      // Space draws nothing.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new ActivityPickerMapBinding((ConstraintLayout) rootView, cardAddress, fabLocation,
          ivAddressIcon, mapView, space, tvAddress);
    }
    // Runs only after a break; a complete set of views returns from inside the block and never
    // reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
