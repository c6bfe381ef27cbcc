/*
 * Inflates the password-login layout and holds typed references to its forget-password and logon
 * buttons, its account and password inputs with their edit fields, and their two labels, under a
 * ConstraintLayout root. Callers either inflate through one of the two overloads or pass an
 * already inflated view to bind. Every path reaches bind, which resolves the eight children in a
 * fixed order and returns a holder only when all of them exist. The fields are final and set once
 * in the private constructor.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdazo.longhuangf.R;

public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnForgetPassword;

  @NonNull
  public final MaterialButton btnLogon;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputLayout inputAccount;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPassword;

  private FragmentLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnForgetPassword, @NonNull MaterialButton btnLogon,
      @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editPassword,
      @NonNull TextInputLayout inputAccount, @NonNull TextInputLayout inputPassword,
      @NonNull TextView tvAccount, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogon = btnLogon;
    this.editAccount = editAccount;
    this.editPassword = editPassword;
    this.inputAccount = inputAccount;
    this.inputPassword = inputPassword;
    this.tvAccount = tvAccount;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so any container-dependent layout attributes on
    // the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the result is always the layout root that
    // bind expects. Attachment is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is assigned before each search, so when the labeled block is exited early,
    // it holds exactly the id that failed. For example, if btn_forget_password and btn_logon
    // resolve but edit_account does not, id is R.id.edit_account, and the five remaining lookups
    // never run.
    missingId: {
      id = R.id.btn_forget_password;
      MaterialButton btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_logon;
      MaterialButton btnLogon = ViewBindings.findChildViewById(rootView, id);
      if (btnLogon == null) {
        break missingId;
      }

      id = R.id.edit_account;
      TextInputEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.input_account;
      TextInputLayout inputAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputAccount == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Reaching this point means all eight lookups returned views. The cast assumes the layout
      // root is a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentLoginPasswordBinding((ConstraintLayout) rootView, btnForgetPassword,
          btnLogon, editAccount, editPassword, inputAccount, inputPassword, tvAccount, tvPassword);
    }
    // getResourceName converts the failing integer id into its resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
