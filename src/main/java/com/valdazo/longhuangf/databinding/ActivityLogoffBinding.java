/*
 * Gives typed access to the activity_logoff layout, whose ConstraintLayout root holds an image, an
 * account field, a code field with their outer input layouts, and two buttons. bind is reached
 * directly or through either inflate overload. It finds the seven children in a fixed order and
 * aborts with the first missing id, so the holder it returns has every field set.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdazo.longhuangf.R;

public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * The edit fields and their TextInputLayout wrappers are looked up independently; bind does not
   * check that each edit field sits inside its input layout.
   */
  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final TextInputLayout inputAccount;

  @NonNull
  public final TextInputLayout inputCode;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Parameters are positional and several share a type, so the order here must match the call in
   * bind. A swap between editAccount and editCode would compile unnoticed.
   */
  private ActivityLogoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCode, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editCode,
      @NonNull TextInputLayout inputAccount, @NonNull TextInputLayout inputCode,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnConfirm = btnConfirm;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.inputAccount = inputAccount;
    this.inputCode = inputCode;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. Attaching is done by
    // addView below when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    // Set before each lookup. When input_code is missing, the first five lookups succeed, the
    // message names input_code, and iv_image is never searched.
    int id;
    missingId: {
      id = R.id.btn_code;
      MaterialButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_account;
      TextInputEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_code;
      TextInputEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.input_account;
      TextInputLayout inputAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputAccount == null) {
        break missingId;
      }

      id = R.id.input_code;
      TextInputLayout inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Cast last: a root that is not a ConstraintLayout raises ClassCastException after all
      // lookups pass.
      return new ActivityLogoffBinding((ConstraintLayout) rootView, btnCode, btnConfirm,
          editAccount, editCode, inputAccount, inputCode, ivImage);
    }
    // Turns the integer id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
