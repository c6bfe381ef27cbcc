/*
 * Wraps an item_order_timeline tree whose root is a card. It keeps typed references to a
 * difference icon, a content container and three auto-sizing texts for title, count and
 * difference. inflate creates the tree and always ends in bind. bind is the only path to the
 * private constructor, so every public field is set exactly once and is non-null.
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

public final class ItemOrderTimelineBinding implements ViewBinding {
  /**
   * Private so that the card is reached only through getRoot, which returns it as a
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivDifference;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final AutoSizeTextView tvCount;

  @NonNull
  public final AutoSizeTextView tvDifference;

  @NonNull
  public final AutoSizeTextView tvTitle;

  private ItemOrderTimelineBinding(@NonNull MaterialCardView rootView,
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
  public static ItemOrderTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root layout
    // params are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is hard-coded so the layout is never attached inside the inflater; when attachToParent
    // is true, the addView call attaches it instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTimelineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches the root's children and their descendants, not the
    // root itself, and returns null when the root is not a ViewGroup; in that case the first id,
    // iv_difference, is the one reported.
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

      // Only reached when all five lookups succeed; the labeled block can be left early only by a
      // break.
      return new ItemOrderTimelineBinding((MaterialCardView) rootView, ivDifference, layoutContent,
          tvCount, tvDifference, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_count reads "Missing
    // required view with ID: " followed by its id/tv_count name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
