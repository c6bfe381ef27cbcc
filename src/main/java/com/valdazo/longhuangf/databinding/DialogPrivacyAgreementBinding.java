/*
 * Binds the privacy agreement dialog layout: a NestedScrollView root with four MaterialButtons for
 * agreeing, refusing, and opening the privacy policy and the registration agreement. inflate
 * builds the tree and passes the root to bind. bind checks the buttons in the order agree, privacy
 * policy, refuse, registration agreement, and throws on the first one not found.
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
import com.valdazo.longhuangf.R;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAgree;

  @NonNull
  public final MaterialButton btnPrivacyPolicy;

  @NonNull
  public final MaterialButton btnRefuse;

  @NonNull
  public final MaterialButton btnRegistrationAgreement;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked that
   * each button was found.
   */
  private DialogPrivacyAgreementBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAgree, @NonNull MaterialButton btnPrivacyPolicy,
      @NonNull MaterialButton btnRefuse,
      @NonNull MaterialButton btnRegistrationAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRefuse = btnRefuse;
    this.btnRegistrationAgreement = btnRegistrationAgreement;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the root gets the parent's layout
    // params but no parent yet; it is attached only when asked, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup that ran last. When all four lookups succeed, the
    // return exits before id is read.
    missingId: {
      id = R.id.btn_agree;
      MaterialButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      MaterialButton btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      MaterialButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.btn_registration_agreement;
      // Checked last, so a layout missing both btn_refuse and btn_registration_agreement reports
      // only btn_refuse.
      MaterialButton btnRegistrationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationAgreement == null) {
        break missingId;
      }

      // The root cast is not checked; a root that is not a NestedScrollView throws
      // ClassCastException rather than the missing-view exception.
      return new DialogPrivacyAgreementBinding((NestedScrollView) rootView, btnAgree,
          btnPrivacyPolicy, btnRefuse, btnRegistrationAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
