/*
 * Binds the circuit item card to typed view fields: inflate builds the view tree, and bind finds
 * the children and holds their references for callers to read. The root card is exposed twice,
 * through getRoot and through cardRoot, as one object. If either child is absent, binding stops
 * with an exception naming its ID.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdazo.longhuangf.R;

public final class ItemBomDesignCircuitBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ShapeableImageView ivColor;

  @NonNull
  public final TextView tvTitle;

  private ItemBomDesignCircuitBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull ShapeableImageView ivColor,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivColor = ivColor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBomDesignCircuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBomDesignCircuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and the view is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bom_design_circuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBomDesignCircuitBinding bind(@NonNull View rootView) {
    // The root is itself the card, so a root that is not a MaterialCardView fails this cast with
    // ClassCastException before any child lookup.
    @SuppressWarnings("ConstantConditions")
    MaterialCardView cardRoot = (MaterialCardView) rootView;

    // id always holds the last ID looked up, so a break leaves it naming the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_color;
      ShapeableImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBomDesignCircuitBinding((MaterialCardView) rootView, cardRoot, ivColor,
          tvTitle);
    }
    // If iv_color is absent, tv_title is never searched and the message names iv_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
