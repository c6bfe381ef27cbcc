/*
 * Binds a form layout rooted in a ConstraintLayout: an account field, a code field and two
 * password fields, each a TextInputEditText with a matching TextInputLayout, plus two buttons and
 * an image. inflate builds R.layout.activity_password_change and passes the root to bind. bind
 * must find all eleven children by ID before the private constructor runs. The class holds view
 * references only and reads no text itself. A missing child stops binding with a
 * NullPointerException that names its ID.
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

public final class ActivityPasswordChangeBinding implements ViewBinding {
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
   * editPassword and editPasswordAgain are two separate views; nothing in this class compares what
   * is typed into them.
   */
  @NonNull
  public final TextInputEditText editPasswordAgain;

  /**
   * The four TextInputLayout fields are looked up by their own IDs, separately from the edit
   * texts, so the layout must carry both IDs of each pair.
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
   * Called only from bind, after every lookup has returned a view, so none of the arguments is
   * null when bind is the caller.
   */
  private ActivityPasswordChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCode, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editCode,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editPasswordAgain,
      @NonNull TextInputLayout inputAccount, @NonNull TextInputLayout inputCode,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputLayout inputPasswordAgain,
      @NonNull AppCompatImageView ivImage) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, whatever attachToParent says, and addView is called here
   * instead. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the new tree, so a layout missing any of the eleven IDs fails before a binding
    // is returned.
    return bind(root);
  }

  /**
   * Looks up the eleven IDs in a fixed order, setting id before each one, and stops at the first
   * that is not found. The root is not looked up; it is only cast when the binding is built.
   */
  @NonNull
  public static ActivityPasswordChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and reaches the throw, with id still holding the lookup that
    // failed.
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

      // The ConstraintLayout cast throws ClassCastException if the layout root has another type.
      return new ActivityPasswordChangeBinding((ConstraintLayout) rootView, btnCode, btnConfirm,
          editAccount, editCode, editPassword, editPasswordAgain, inputAccount, inputCode,
          inputPassword, inputPasswordAgain, ivImage);
    }
    // Turns the numeric ID into a readable resource name, for example one of the form
    // package:id/iv_image when iv_image is the view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
