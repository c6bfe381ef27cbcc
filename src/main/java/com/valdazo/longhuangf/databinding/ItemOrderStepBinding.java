/*
 * Holds the inflated item_order_step view tree together with direct references to its icon, name
 * text and the two views named start and end, so callers avoid repeated id lookups. Both inflate
 * overloads build the tree and pass it to bind. bind resolves each child by id and builds the
 * holder through the private constructor. bind can also be called on a tree inflated elsewhere, as
 * long as it contains every required id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valdazo.longhuangf.R;

/**
 * Data bindings for the `item_order_step` layout.
 */
public final class ItemOrderStepBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  private ItemOrderStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull TextView tvName, @NonNull View viewEnd,
      @NonNull View viewStart) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout size attributes have no parent to be resolved
    // against, so they are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params and
    // addView below does any attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderStepBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block with id still naming that
    // view. For example, with iv_icon present and tv_name absent, the message names tv_name and
    // view_end is never searched.
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemOrderStepBinding((ConstraintLayout) rootView, ivIcon, tvName, viewEnd,
          viewStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
