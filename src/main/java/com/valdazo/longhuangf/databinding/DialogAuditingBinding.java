/*
 * Binds the auditing dialog layout, a NestedScrollView root holding a button, an opinion text
 * field with its TextInputLayout, a RadioGroup with two MaterialRadioButtons, and a RecyclerView
 * for media. inflate creates the tree and calls bind, which resolves all seven children in a fixed
 * order and fails on the first missing one. The constructor is private, so every instance comes
 * through bind with all its fields non-null.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdazo.longhuangf.R;

/**
 * All fields are final and are set once by the constructor, so a binding keeps the same views for
 * its whole life.
 */
public final class DialogAuditingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAuditing;

  @NonNull
  public final TextInputEditText editOpinion;

  @NonNull
  public final TextInputLayout layoutOpinion;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton radioNo;

  @NonNull
  public final MaterialRadioButton radioYes;

  @NonNull
  public final RecyclerView recyclerMediaView;

  private DialogAuditingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAuditing, @NonNull TextInputEditText editOpinion,
      @NonNull TextInputLayout layoutOpinion, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton radioNo, @NonNull MaterialRadioButton radioYes,
      @NonNull RecyclerView recyclerMediaView) {
    this.rootView = rootView;
    this.btnAuditing = btnAuditing;
    this.editOpinion = editOpinion;
    this.layoutOpinion = layoutOpinion;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.recyclerMediaView = recyclerMediaView;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout params from the
    // parent; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_auditing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuditingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is overwritten before each one. If both radio buttons
    // were missing, the message would name radio_no because it is checked first.
    missingId: {
      id = R.id.btn_auditing;
      MaterialButton btnAuditing = ViewBindings.findChildViewById(rootView, id);
      if (btnAuditing == null) {
        break missingId;
      }

      id = R.id.edit_opinion;
      TextInputEditText editOpinion = ViewBindings.findChildViewById(rootView, id);
      if (editOpinion == null) {
        break missingId;
      }

      id = R.id.layout_opinion;
      TextInputLayout layoutOpinion = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpinion == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The two radio buttons are looked up separately from radioGroup, so all three must carry
      // their own ids in the layout.
      id = R.id.radio_no;
      MaterialRadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      MaterialRadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.recycler_media_view;
      RecyclerView recyclerMediaView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMediaView == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded; the remaining unchecked assumption
      // is that the root is a NestedScrollView, or the cast throws.
      return new DialogAuditingBinding((NestedScrollView) rootView, btnAuditing, editOpinion,
          layoutOpinion, radioGroup, radioNo, radioYes, recyclerMediaView);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
