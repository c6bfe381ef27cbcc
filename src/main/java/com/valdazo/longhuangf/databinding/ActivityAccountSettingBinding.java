/*
 * Gives the account settings screen typed access to its eight child views and its scrolling root.
 * Either inflate overload builds the tree and hands it to bind. Bind finds each child by ID, casts
 * the root to NestedScrollView and passes everything to the private constructor. The fields are
 * final and set once, so a binding holds exactly the views found at bind time.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;

/**
 * Binds {@code activity_account_setting}: the account rows (portrait, names, phone, sex) and
 * the password and logout buttons.
 */
public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnPortrait;

  @NonNull
  public final MaterialButton btnSex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSex;

  private ActivityAccountSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnChangePassword, @NonNull MaterialButton btnLogout,
      @NonNull MaterialButton btnPortrait, @NonNull MaterialButton btnSex, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvRealName, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnLogout = btnLogout;
    this.btnPortrait = btnPortrait;
    this.btnSex = btnSex;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root element are not turned into layout params,
    // and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here. Attaching it afterwards means bind always
    // receives the layout root, whereas inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first absent view is reported. If both
      // btn_logout and tv_sex are missing, the exception names btn_logout, and the later lookups
      // never run.
      id = R.id.btn_change_password;
      MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_portrait;
      MaterialButton btnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnPortrait == null) {
        break missingId;
      }

      id = R.id.btn_sex;
      MaterialButton btnSex = ViewBindings.findChildViewById(rootView, id);
      if (btnSex == null) {
        break missingId;
      }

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

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The cast assumes the root element of the layout is a NestedScrollView. Any other root type
      // throws ClassCastException here rather than a missing-view error.
      return new ActivityAccountSettingBinding((NestedScrollView) rootView, btnChangePassword,
          btnLogout, btnPortrait, btnSex, tvName, tvPhone, tvRealName, tvSex);
    }
    // This line is reached only through a break, so id holds the ID of the lookup that failed.
    // getResourceName turns it into a readable name of the form package:type/entry, ending in
    // id/tv_phone when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
