/*
 * Binds the activity_logon layout, rooted in a NestedScrollView, to typed references for its
 * fields and their outer input layouts, a code button, a confirm button, two selection buttons and
 * an identity tab bar. The fields are account, code, password, repeated password and username.
 * Both inflate overloads produce the tree and call bind. bind resolves fifteen children in a fixed
 * order, stopping at the first id that yields nothing and throwing with its resource name. The
 * constructor is reached only from bind after every lookup succeeds, so no field of a returned
 * holder is null.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdazo.longhuangf.R;

public final class ActivityLogonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * btnSelectAdmin and btnSelectAgent are both required; bind fails if either id is absent, even
   * when the tab bar is present.
   */
  @NonNull
  public final MaterialButton btnSelectAdmin;

  @NonNull
  public final MaterialButton btnSelectAgent;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final TextInputEditText editPassword;

  /**
   * Bound like any other field; nothing here compares it with editPassword.
   */
  @NonNull
  public final TextInputEditText editPasswordAgain;

  @NonNull
  public final TextInputEditText editUsername;

  @NonNull
  public final TextInputLayout inputAccount;

  @NonNull
  public final TextInputLayout inputCode;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordAgain;

  @NonNull
  public final TextInputLayout inputUsername;

  @NonNull
  public final TabLayout tabIdentityLayout;

  /**
   * Takes sixteen positional arguments, ten of them TextInputEditText or TextInputLayout in
   * adjacent runs, so the order must match the call in bind exactly. Swapping editPassword and
   * editPasswordAgain there would compile and silently cross the fields.
   */
  private ActivityLogonBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnCode,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnSelectAdmin,
      @NonNull MaterialButton btnSelectAgent, @NonNull TextInputEditText editAccount,
      @NonNull TextInputEditText editCode, @NonNull TextInputEditText editPassword,
      @NonNull TextInputEditText editPasswordAgain, @NonNull TextInputEditText editUsername,
      @NonNull TextInputLayout inputAccount, @NonNull TextInputLayout inputCode,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputLayout inputPasswordAgain,
      @NonNull TextInputLayout inputUsername, @NonNull TabLayout tabIdentityLayout) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnConfirm = btnConfirm;
    this.btnSelectAdmin = btnSelectAdmin;
    this.btnSelectAgent = btnSelectAgent;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editPasswordAgain = editPasswordAgain;
    this.editUsername = editUsername;
    this.inputAccount = inputAccount;
    this.inputCode = inputCode;
    this.inputPassword = inputPassword;
    this.inputPasswordAgain = inputPasswordAgain;
    this.inputUsername = inputUsername;
    this.tabIdentityLayout = tabIdentityLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params to the root. Attaching is done
    // by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogonBinding bind(@NonNull View rootView) {
    // Reassigned before each of the fifteen lookups, so it names the current one. If only
    // input_username is missing, thirteen lookups succeed, id is left at input_username, and
    // tab_identity_layout is never searched.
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

      id = R.id.btn_select_admin;
      MaterialButton btnSelectAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAdmin == null) {
        break missingId;
      }

      id = R.id.btn_select_agent;
      MaterialButton btnSelectAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAgent == null) {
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

      // A view of the wrong class under an id fails at its assignment with ClassCastException,
      // since the found view is cast to the declared type there.
      id = R.id.edit_password_again;
      TextInputEditText editPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordAgain == null) {
        break missingId;
      }

      id = R.id.edit_username;
      TextInputEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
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

      id = R.id.input_username;
      TextInputLayout inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.tab_identity_layout;
      TabLayout tabIdentityLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabIdentityLayout == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a NestedScrollView fails with
      // ClassCastException after all children have been found.
      return new ActivityLogonBinding((NestedScrollView) rootView, btnCode, btnConfirm,
          btnSelectAdmin, btnSelectAgent, editAccount, editCode, editPassword, editPasswordAgain,
          editUsername, inputAccount, inputCode, inputPassword, inputPasswordAgain, inputUsername,
          tabIdentityLayout);
    }
    // Resolves the int id to its package:type/entry name, making the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
