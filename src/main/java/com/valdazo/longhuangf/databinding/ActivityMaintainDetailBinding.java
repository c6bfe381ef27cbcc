/*
 * Binds the maintain-detail layout, whose root is a StatusLayout, to typed references for its
 * buttons, spacers, remarks editor, section icons and titles, three recycler lists and a state
 * label. Either inflate overload builds the tree from R.layout.activity_maintain_detail and passes
 * it to bind. bind resolves every required child by id. If any child is absent, it throws a
 * NullPointerException that names it. Otherwise it builds the holder through the private
 * constructor. The root fills both getRoot() and the statusLayout field, so those two references
 * are the same object.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.zenrevia.statusLayout.StatusLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;

/**
 * Instances exist only through bind, so every public field is non-null and fixed once the holder
 * is returned.
 */
public final class ActivityMaintainDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot(); bind also stores this
   * same object in statusLayout.
   */
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final Space dividerHeaderLabel;

  @NonNull
  public final Space dividerLabelImage;

  @NonNull
  public final Space dividerLabelMaterial;

  @NonNull
  public final Space dividerLabelRemarks;

  @NonNull
  public final TextInputEditText editRemarks;

  @NonNull
  public final AppCompatImageView ivAddMaterial;

  @NonNull
  public final ShapeableImageView ivIconHeader;

  @NonNull
  public final ShapeableImageView ivIconImage;

  @NonNull
  public final ShapeableImageView ivIconMaterial;

  @NonNull
  public final ShapeableImageView ivIconRemarks;

  @NonNull
  public final RecyclerView recyclerHeaderView;

  @NonNull
  public final RecyclerView recyclerImageView;

  @NonNull
  public final RecyclerView recyclerMaterialView;

  /**
   * Not found by id: bind fills it by casting the root, so it is identical to rootView rather than
   * a separate child.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final AutoSizeTextView tvHeaderName;

  @NonNull
  public final AutoSizeTextView tvImageName;

  @NonNull
  public final AutoSizeTextView tvMaterialName;

  @NonNull
  public final AutoSizeTextView tvRemarksName;

  @NonNull
  public final TextView tvState;

  private ActivityMaintainDetailBinding(@NonNull StatusLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull Space dividerHeaderLabel,
      @NonNull Space dividerLabelImage, @NonNull Space dividerLabelMaterial,
      @NonNull Space dividerLabelRemarks, @NonNull TextInputEditText editRemarks,
      @NonNull AppCompatImageView ivAddMaterial, @NonNull ShapeableImageView ivIconHeader,
      @NonNull ShapeableImageView ivIconImage, @NonNull ShapeableImageView ivIconMaterial,
      @NonNull ShapeableImageView ivIconRemarks, @NonNull RecyclerView recyclerHeaderView,
      @NonNull RecyclerView recyclerImageView, @NonNull RecyclerView recyclerMaterialView,
      @NonNull StatusLayout statusLayout, @NonNull AutoSizeTextView tvHeaderName,
      @NonNull AutoSizeTextView tvImageName, @NonNull AutoSizeTextView tvMaterialName,
      @NonNull AutoSizeTextView tvRemarksName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dividerHeaderLabel = dividerHeaderLabel;
    this.dividerLabelImage = dividerLabelImage;
    this.dividerLabelMaterial = dividerLabelMaterial;
    this.dividerLabelRemarks = dividerLabelRemarks;
    this.editRemarks = editRemarks;
    this.ivAddMaterial = ivAddMaterial;
    this.ivIconHeader = ivIconHeader;
    this.ivIconImage = ivIconImage;
    this.ivIconMaterial = ivIconMaterial;
    this.ivIconRemarks = ivIconRemarks;
    this.recyclerHeaderView = recyclerHeaderView;
    this.recyclerImageView = recyclerImageView;
    this.recyclerMaterialView = recyclerMaterialView;
    this.statusLayout = statusLayout;
    this.tvHeaderName = tvHeaderName;
    this.tvImageName = tvImageName;
    this.tvMaterialName = tvMaterialName;
    this.tvRemarksName = tvRemarksName;
    this.tvState = tvState;
  }

  /**
   * The covariant return type lets callers use StatusLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, and nothing is attached.
   */
  @NonNull
  public static ActivityMaintainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails with a NullPointerException at
   * parent.addView, so a parent is required whenever attaching.
   */
  @NonNull
  public static ActivityMaintainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can give the root layout params of the parent's
    // type; attaching is done separately so inflate always returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_maintain_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the exception below can name it.
    int id;
    // Lookups go in alphabetical field order, so when several views are absent the message names
    // the alphabetically first one, not the first in the layout.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.divider_header_label;
      Space dividerHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeaderLabel == null) {
        break missingId;
      }

      id = R.id.divider_label_image;
      Space dividerLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabelImage == null) {
        break missingId;
      }

      id = R.id.divider_label_material;
      Space dividerLabelMaterial = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabelMaterial == null) {
        break missingId;
      }

      id = R.id.divider_label_remarks;
      Space dividerLabelRemarks = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabelRemarks == null) {
        break missingId;
      }

      id = R.id.edit_remarks;
      TextInputEditText editRemarks = ViewBindings.findChildViewById(rootView, id);
      if (editRemarks == null) {
        break missingId;
      }

      id = R.id.iv_add_material;
      AppCompatImageView ivAddMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMaterial == null) {
        break missingId;
      }

      id = R.id.iv_icon_header;
      ShapeableImageView ivIconHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHeader == null) {
        break missingId;
      }

      id = R.id.iv_icon_image;
      ShapeableImageView ivIconImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_material;
      ShapeableImageView ivIconMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMaterial == null) {
        break missingId;
      }

      id = R.id.iv_icon_remarks;
      ShapeableImageView ivIconRemarks = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRemarks == null) {
        break missingId;
      }

      id = R.id.recycler_header_view;
      RecyclerView recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      id = R.id.recycler_image_view;
      RecyclerView recyclerImageView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImageView == null) {
        break missingId;
      }

      id = R.id.recycler_material_view;
      RecyclerView recyclerMaterialView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMaterialView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the StatusLayout cannot be found by id
      // and is taken by casting instead; a root of any other type throws ClassCastException here,
      // after the fourteen lookups above succeed.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.tv_header_name;
      AutoSizeTextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      id = R.id.tv_image_name;
      AutoSizeTextView tvImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageName == null) {
        break missingId;
      }

      id = R.id.tv_material_name;
      AutoSizeTextView tvMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialName == null) {
        break missingId;
      }

      id = R.id.tv_remarks_name;
      AutoSizeTextView tvRemarksName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it and statusLayout end up as
      // the same instance.
      return new ActivityMaintainDetailBinding((StatusLayout) rootView, btnSubmit,
          dividerHeaderLabel, dividerLabelImage, dividerLabelMaterial, dividerLabelRemarks,
          editRemarks, ivAddMaterial, ivIconHeader, ivIconImage, ivIconMaterial, ivIconRemarks,
          recyclerHeaderView, recyclerImageView, recyclerMaterialView, statusLayout, tvHeaderName,
          tvImageName, tvMaterialName, tvRemarksName, tvState);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null;
    // getResourceName turns it into a package:id/name string, ending in id/btn_submit when the
    // submit button is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract: bind never hands back a partly filled
    // holder or null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
