/*
 * Keeps typed references to the ten child views of an inflated item_node_50 row under a
 * ConstraintLayout root: a card, six text views, a circle image and the top and bottom views.
 * Either inflate overload reaches bind, and bind also serves roots inflated elsewhere. It resolves
 * the children in field order, jumps out of the labeled block on the first absent one and throws
 * with its resource name, so the private constructor only ever receives non-null views.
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
 * Generated class from the ViewBinding in layout {@code R.layout.item_node_50}.
 * <p>
 * Binder class for the layout root {@code ConstraintLayout}.
 */
public final class ItemNode50Binding implements ViewBinding {
  /**
   * The outer view returned by getRoot and the one inflate attaches; the card is found somewhere
   * beneath it.
   */
  private final ConstraintLayout rootView;

  public final MaterialCardView cardView;

  public final TextView tvAdminName;

  public final TextView tvCreateTime;

  public final TextView tvRemarks;

  public final TextView tvStatus;

  public final TextView tvUsername;

  public final TextView tvVisitHour;

  public final View viewBottom;

  public final AppCompatImageView viewCircle;

  public final View viewTop;

  private ItemNode50Binding(ConstraintLayout rootView, MaterialCardView cardView,
      TextView tvAdminName, TextView tvCreateTime, TextView tvRemarks, TextView tvStatus,
      TextView tvUsername, TextView tvVisitHour, View viewBottom, AppCompatImageView viewCircle,
      View viewTop) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvAdminName = tvAdminName;
    this.tvCreateTime = tvCreateTime;
    this.tvRemarks = tvRemarks;
    this.tvStatus = tvStatus;
    this.tvUsername = tvUsername;
    this.tvVisitHour = tvVisitHour;
    this.viewBottom = viewBottom;
    this.viewCircle = viewCircle;
    this.viewTop = viewTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemNode50Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row comes back detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static ItemNode50Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_node_50, parent, false);
    // Attached here rather than by the inflater, since inflating with attach set would return the
    // parent instead of the row; a null parent with attachToParent true throws on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNode50Binding bind(@NonNull View rootView) {
    int id;
    // Checks run card_view, tv_admin_name, tv_create_time, tv_remarks, tv_status, tv_username,
    // tv_visit_hour, view_bottom, view_circle, view_top; with, say, tv_remarks and tv_status both
    // absent, only tv_remarks is reported.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_admin_name;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_visit_hour;
      TextView tvVisitHour = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitHour == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_circle;
      AppCompatImageView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_top;
      // view_top is looked up as a plain View, so any widget type satisfies it.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemNode50Binding((ConstraintLayout) rootView, cardView, tvAdminName, tvCreateTime,
          tvRemarks, tvStatus, tvUsername, tvVisitHour, viewBottom, viewCircle, viewTop);
    }
    // Reached only through a break, with id holding the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
