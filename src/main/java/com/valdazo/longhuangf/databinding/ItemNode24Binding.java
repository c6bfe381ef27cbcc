/*
 * Binds the three child views of an inflated item_node_24 card, a more icon plus count and name
 * text views, to final public fields. Callers inflate through either overload, both of which call
 * bind, or call bind on a root they already hold; bind checks every child before the private
 * constructor runs, so a built instance never holds a null view.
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
 * Generated class from the ViewBinding in layout {@code R.layout.item_node_24}.
 * <p>
 * Binder class for the layout root {@code MaterialCardView}.
 */
public final class ItemNode24Binding implements ViewBinding {
  private final MaterialCardView rootView;

  public final AppCompatImageView ivMore;

  public final TextView tvCount;

  public final TextView tvName;

  private ItemNode24Binding(MaterialCardView rootView, AppCompatImageView ivMore,
      TextView tvCount, TextView tvName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemNode24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNode24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach set would return the parent rather than the
    // card, so attaching is done by hand just below, exactly once.
    View root = inflater.inflate(R.layout.item_node_24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNode24Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out here with id naming the missing view; with all three found
    // the block returns and the throw below is never reached.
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

      return new ItemNode24Binding((MaterialCardView) rootView, ivMore, tvCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
