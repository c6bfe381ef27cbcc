/*
 * Keeps typed references to the four child views of an inflated item_node_21 card: a more icon and
 * count, name and square text views. Each inflate overload reaches bind, which resolves the
 * children in field order and builds the instance only when all four are found, so callers may use
 * the public fields without null checks. Because the constructor is private, bind is the only way
 * in, whether the root was inflated here or elsewhere.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

/**
 * Generated class from the ViewBinding in layout {@code R.layout.item_node_21}.
 * <p>
 * Binder class for the layout root {@code MaterialCardView}.
 */
public final class ItemNode21Binding implements ViewBinding {
  private final MaterialCardView rootView;

  public final AppCompatImageView ivMore;

  public final TextView tvCount;

  public final TextView tvName;

  public final TextView tvSquare;

  private ItemNode21Binding(MaterialCardView rootView, AppCompatImageView ivMore,
      TextView tvCount, TextView tvName, TextView tvSquare) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSquare = tvSquare;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemNode21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNode21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the card the parent's layout
    // parameters; the explicit addView below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.item_node_21, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNode21Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_more, tv_count, tv_name, tv_square; if several are missing, only the first in
    // that order is reported.
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_square;
      TextView tvSquare = ViewBindings.findChildViewById(rootView, id);
      if (tvSquare == null) {
        break missingId;
      }

      return new ItemNode21Binding((MaterialCardView) rootView, ivMore, tvCount, tvName,
          tvSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
