/*
 * Holds typed references to the eleven child views of an inflated item_node_2 row whose root is a
 * ConstraintLayout: a card, seven text views, a circle image and the top and bottom views. Both
 * inflate overloads end in bind, which may also be called on a root inflated elsewhere. bind looks
 * up each child in field order, leaves the labeled block at the first miss and throws with that
 * id's resource name; the private constructor runs only once all eleven are found, so every public
 * field is non-null.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

/**
 * Generated class from the ViewBinding in layout {@code R.layout.item_node_2}.
 * <p>
 * Binder class for the layout root {@code ConstraintLayout}.
 */
public final class ItemNode2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView cardView;

  public final TextView tvAdmin;

  public final TextView tvAudit;

  public final TextView tvAuditTip;

  public final TextView tvCreateTime;

  public final TextView tvOpinion;

  public final TextView tvOpinionTip;

  public final TextView tvWorkflow;

  /**
   * Held as plain View, so any View subclass satisfies the view_bottom lookup.
   */
  public final View viewBottom;

  public final AppCompatImageView viewCircle;

  public final View viewTop;

  private ItemNode2Binding(ConstraintLayout rootView, MaterialCardView cardView, TextView tvAdmin,
      TextView tvAudit, TextView tvAuditTip, TextView tvCreateTime, TextView tvOpinion,
      TextView tvOpinionTip, TextView tvWorkflow, View viewBottom, AppCompatImageView viewCircle,
      View viewTop) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvAdmin = tvAdmin;
    this.tvAudit = tvAudit;
    this.tvAuditTip = tvAuditTip;
    this.tvCreateTime = tvCreateTime;
    this.tvOpinion = tvOpinion;
    this.tvOpinionTip = tvOpinionTip;
    this.tvWorkflow = tvWorkflow;
    this.viewBottom = viewBottom;
    this.viewCircle = viewCircle;
    this.viewTop = viewTop;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemNode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; attaching is done separately below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_node_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNode2Binding bind(@NonNull View rootView) {
    int id;
    // The label and the String missingId below live in separate Java namespaces, so they do not
    // clash.
    missingId: {
      id = R.id.card_view;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // card_view child of another class throws ClassCastException here rather than yielding null.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_audit;
      TextView tvAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.tv_audit_tip;
      TextView tvAuditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditTip == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_opinion;
      TextView tvOpinion = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinion == null) {
        break missingId;
      }

      id = R.id.tv_opinion_tip;
      TextView tvOpinionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionTip == null) {
        break missingId;
      }

      id = R.id.tv_workflow;
      TextView tvWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkflow == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // If this lookup fails, id equals R.id.view_circle and that name ends up in the exception;
      // the remaining view_top lookup is skipped.
      id = R.id.view_circle;
      AppCompatImageView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemNode2Binding((ConstraintLayout) rootView, cardView, tvAdmin, tvAudit,
          tvAuditTip, tvCreateTime, tvOpinion, tvOpinionTip, tvWorkflow, viewBottom, viewCircle,
          viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
