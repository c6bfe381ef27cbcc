/*
 * Binds a form layout rooted in a ConstraintLayout: an account field, a code field and two
 * password fields, each a TextInputEditText with its own TextInputLayout, plus two buttons, an
 * image and a TabLayout. inflate builds R.layout.activity_password_reset and passes the root to
 * bind. bind must find all twelve children by ID before the private constructor stores them. The
 * class reads no text and handles no tab selection itself. A missing child stops binding with a
 * NullPointerException naming its ID.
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
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdazo.longhuangf.R;

public final class ActivityPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final TextInputEditText editPassword;

  /**
   * A separate view from editPassword; nothing here checks that the two entries match.
   */
  @NonNull
  public final TextInputEditText editPasswordAgain;

  /**
   * Looked up by its own ID, apart from editAccount, so the layout must define both IDs.
   */
  @NonNull
  public final TextInputLayout inputAccount;

  @NonNull
  public final TextInputLayout inputCode;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordAgain;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * The one view this binding adds over ActivityPasswordChangeBinding's set; it is found by ID
   * like the others and is required as well.
   */
  @NonNull
  public final TabLayout tabIdentityLayout;

  /**
   * Called only from bind, once each of the twelve lookups has returned a view.
   */
  private ActivityPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCode, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editCode,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editPasswordAgain,
      @NonNull TextInputLayout inputAccount, @NonNull TextInputLayout inputCode,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputLayout inputPasswordAgain,
      @NonNull AppCompatImageView ivImage, @NonNull TabLayout tabIdentityLayout) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnConfirm = btnConfirm;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editPasswordAgain = editPasswordAgain;
    this.inputAccount = inputAccount;
    this.inputCode = inputCode;
    this.inputPassword = inputPassword;
    this.inputPasswordAgain = inputPasswordAgain;
    this.ivImage = ivImage;
    this.tabIdentityLayout = tabIdentityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, and addView attaches the root when asked. This requires a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the tree just inflated, so a layout missing a required ID fails here.
    return bind(root);
  }

  /**
   * Checks twelve IDs in field order, writing each into id before its lookup, and stops at the
   * first not found. For example, if only tab_identity_layout were missing, the eleven earlier
   * lookups would succeed and the throw would name that ID. The root is cast, never looked up.
   */
  @NonNull
  public static ActivityPasswordResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break skips the return below and lands on the throw, with id holding the failed lookup.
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

      id = R.id.edit_password;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_again;
      TextInputEditText editPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordAgain == null) {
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

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_again;
      TextInputLayout inputPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordAgain == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tab_identity_layout;
      TabLayout tabIdentityLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabIdentityLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout root has another type.
      return new ActivityPasswordResetBinding((ConstraintLayout) rootView, btnCode, btnConfirm,
          editAccount, editCode, editPassword, editPasswordAgain, inputAccount, inputCode,
          inputPassword, inputPasswordAgain, ivImage, tabIdentityLayout);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view rather
    // than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
