/*
 * Binds the views of R.layout.activity_order_info_edit to typed, final fields, so callers reach
 * each view without their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind can also be given a tree inflated elsewhere: it finds each required child by
 * ID and only then calls the private constructor, so a binding is never half filled. The root must
 * be a MotionLayout, and it is exposed twice, through getRoot and through the motionLayout field.
 * If any required child is absent, no binding is made and a NullPointerException names the first
 * missing ID.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.zenrevia.statusLayout.StatusLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

import io.github.florent37.shapeofview.shapes.ArcView;

/**
 * The private constructor sets every field exactly once, so an instance stays tied to the one view
 * tree it was bound from.
 */
public final class ActivityOrderInfoEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as motionLayout, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView arcView;

  @NonNull
  public final MaterialButton btnAuditing;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout cardBaseData;

  @NonNull
  public final MaterialCardView cardNodeView;

  @NonNull
  public final MaterialCardView cardType;

  @NonNull
  public final AppCompatImageView ivAddress;

  /**
   * Not looked up by ID: bind assigns the root view itself here.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerNodeView;

  @NonNull
  public final RecyclerView recyclerStepView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final MaterialButton tvAddress;

  @NonNull
  public final MaterialButton tvCapacity;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final MaterialButton tvNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind after each lookup has returned a view; the arguments
   * are stored without further checks.
   */
  private ActivityOrderInfoEditBinding(@NonNull MotionLayout rootView, @NonNull ArcView arcView,
      @NonNull MaterialButton btnAuditing, @NonNull MaterialButton btnSubmit,
      @NonNull ConstraintLayout cardBaseData, @NonNull MaterialCardView cardNodeView,
      @NonNull MaterialCardView cardType, @NonNull AppCompatImageView ivAddress,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView recyclerNodeView,
      @NonNull RecyclerView recyclerStepView, @NonNull StatusLayout statusLayout,
      @NonNull BoxToolbar toolbar, @NonNull MaterialButton tvAddress,
      @NonNull MaterialButton tvCapacity, @NonNull AutoSizeTextView tvName,
      @NonNull MaterialButton tvNo, @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.btnAuditing = btnAuditing;
    this.btnSubmit = btnSubmit;
    this.cardBaseData = cardBaseData;
    this.cardNodeView = cardNodeView;
    this.cardType = cardType;
    this.ivAddress = ivAddress;
    this.motionLayout = motionLayout;
    this.recyclerNodeView = recyclerNodeView;
    this.recyclerStepView = recyclerStepView;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCapacity = tvCapacity;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityOrderInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false here, so parent only supplies layout params, and attaching is
   * done afterwards with addView. When attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityOrderInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated tree, so a layout that lacks a required ID fails
    // here, before any binding is returned.
    return bind(root);
  }

  /**
   * Looks up the children of rootView one by one in field order. It writes the ID into id before
   * each lookup, so on the first null result id still names the view that was not found.
   */
  @NonNull
  public static ActivityOrderInfoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block replaces one exception per view: any break skips the return and falls
    // through to the single throw below.
    missingId: {
      id = R.id.arc_view;
      ArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.btn_auditing;
      MaterialButton btnAuditing = ViewBindings.findChildViewById(rootView, id);
      if (btnAuditing == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_base_data;
      ConstraintLayout cardBaseData = ViewBindings.findChildViewById(rootView, id);
      if (cardBaseData == null) {
        break missingId;
      }

      id = R.id.card_node_view;
      MaterialCardView cardNodeView = ViewBindings.findChildViewById(rootView, id);
      if (cardNodeView == null) {
        break missingId;
      }

      id = R.id.card_type;
      MaterialCardView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.iv_address;
      AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      // The root itself stands in for this field; the cast throws ClassCastException if rootView
      // is not a MotionLayout.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.recycler_node_view;
      RecyclerView recyclerNodeView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNodeView == null) {
        break missingId;
      }

      id = R.id.recycler_step_view;
      RecyclerView recyclerStepView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStepView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialButton tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      MaterialButton tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      MaterialButton tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all 17 lookups found a view. rootView is cast a second time for the root
      // field, so root and motionLayout hold one reference.
      return new ActivityOrderInfoEditBinding((MotionLayout) rootView, arcView, btnAuditing,
          btnSubmit, cardBaseData, cardNodeView, cardType, ivAddress, motionLayout,
          recyclerNodeView, recyclerStepView, statusLayout, toolbar, tvAddress, tvCapacity, tvName,
          tvNo, tvStatus, tvType);
    }
    // Turns the numeric ID into its resource name, for example something of the form
    // package:id/tv_type if tv_type was the first view missing, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
