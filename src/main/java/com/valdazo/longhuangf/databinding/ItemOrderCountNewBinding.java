/*
 * Binds the item_order_count_new layout to typed fields: a card with an image view, a linear
 * container and three auto-size text views. Both inflate overloads create the view tree and
 * delegate to bind. bind resolves the five children in id order and either builds the binding or
 * throws naming the first id it cannot find.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemOrderCountNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivDifference;

  /**
   * Bound as a LinearLayoutCompat container, and this class neither adds nor removes any of its
   * children.
   */
  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final AutoSizeTextView tvCount;

  @NonNull
  public final AutoSizeTextView tvDifference;

  @NonNull
  public final AutoSizeTextView tvTitle;

  private ItemOrderCountNewBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivDifference, @NonNull LinearLayoutCompat layoutContent,
      @NonNull AutoSizeTextView tvCount, @NonNull AutoSizeTextView tvDifference,
      @NonNull AutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.ivDifference = ivDifference;
    this.layoutContent = layoutContent;
    this.tvCount = tvCount;
    this.tvDifference = tvDifference;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCountNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card root as the inflater's result, which bind then casts.
    View root = inflater.inflate(R.layout.item_order_count_new, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCountNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order iv_difference, layout_content, tv_count, tv_difference, tv_title.
    // If both tv_count and tv_title are missing, the message names tv_count.
    missingId: {
      id = R.id.iv_difference;
      AppCompatImageView ivDifference = ViewBindings.findChildViewById(rootView, id);
      if (ivDifference == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AutoSizeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_difference;
      AutoSizeTextView tvDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvDifference == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found at this point, and a root that is not a card makes this cast
      // throw ClassCastException.
      return new ItemOrderCountNewBinding((MaterialCardView) rootView, ivDifference, layoutContent,
          tvCount, tvDifference, tvTitle);
    }
    // The message carries the full package:type/entry resource name of the id that was held when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
