/*
 * Binds the item_main_home_operation_accept layout: a MaterialCardView root holding one
 * MaterialButton and seven TextView children. bind looks up the eight children in a fixed order
 * and returns an instance only when all exist; otherwise it throws, naming the first missing id.
 * The inflate overloads inflate the layout, optionally attach it to a parent, then call bind, so
 * every instance they return has all nine final fields set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemMainHomeOperationAcceptBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvStatus;

  /**
   * The constructor is private, so bind is the single way to build one, and bind passes only views
   * it has checked for null.
   */
  private ItemMainHomeOperationAcceptBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAccept, @NonNull TextView tvAddress, @NonNull TextView tvAgent,
      @NonNull TextView tvCompany, @NonNull TextView tvName, @NonNull TextView tvNo,
      @NonNull TextView tvOperation, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.tvAddress = tvAddress;
    this.tvAgent = tvAgent;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvOperation = tvOperation;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeOperationAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeOperationAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent, when given, provides layout params, and the
    // addView below does the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_main_home_operation_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeOperationAcceptBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // The button is checked first, so a layout missing it reports btn_accept even if text views
      // are missing too.
      id = R.id.btn_accept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_agent;
      TextView tvAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a MaterialCardView.
      return new ItemMainHomeOperationAcceptBinding((MaterialCardView) rootView, btnAccept,
          tvAddress, tvAgent, tvCompany, tvName, tvNo, tvOperation, tvStatus);
    }
    // Only a break reaches this line, leaving id at the failed lookup. For example, with
    // btn_accept through tv_company found and tv_name absent, getResourceName yields the tv_name
    // entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
