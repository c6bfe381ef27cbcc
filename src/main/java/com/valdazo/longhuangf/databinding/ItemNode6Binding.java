/*
 * Binds the item_node_6 layout, a card with an image view and three text views, to typed fields.
 * inflate produces the view tree and hands its root to bind. bind fetches the four children by id
 * and either builds the binding or throws naming the missing id.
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

public final class ItemNode6Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSquare;

  private ItemNode6Binding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView ivMore,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvSquare) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSquare = tvSquare;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNode6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNode6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value as the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_node_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNode6Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order iv_more, tv_count, tv_name, tv_square. The first missing id is the
    // one reported, even when later ones are missing too.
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

      // All four children were found at this point, and a root that is not a MaterialCardView
      // makes this cast throw ClassCastException.
      return new ItemNode6Binding((MaterialCardView) rootView, ivMore, tvCount, tvName, tvSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
