/*
 * Keeps typed references to the name and phone text views of an inflated item_my_linkman card so
 * callers can fill them without repeated lookups. Both inflate overloads end in bind, which checks
 * each required child, throws on the first one absent and only then builds the instance, so every
 * instance holds two non-null views.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

/**
 * Generated class from the ViewBinding in layout {@code R.layout.item_my_linkman}.
 * <p>
 * Binder class for the layout root {@code MaterialCardView}.
 */
public final class ItemMyLinkmanBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView tvName;

  public final TextView tvPhone;

  private ItemMyLinkmanBinding(MaterialCardView rootView, TextView tvName, TextView tvPhone) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemMyLinkmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMyLinkmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout parameters here; attaching happens below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_linkman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMyLinkmanBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id left at that view's id, for example
    // R.id.tv_phone, which then names it in the exception.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemMyLinkmanBinding((MaterialCardView) rootView, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
