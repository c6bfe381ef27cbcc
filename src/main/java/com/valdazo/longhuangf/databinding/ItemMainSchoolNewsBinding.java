/*
 * Binds a card that contains an image, an inner ConstraintLayout and four text views (content,
 * read, time and title), and exposes them as typed final fields. inflate creates the view tree and
 * hands it to bind. bind resolves the six children in a fixed order and passes them to the private
 * constructor. An instance stays tied to the one view tree it was built from, because every field
 * is final.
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

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemMainSchoolNewsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * This is a ConstraintLayout nested inside the card, separate from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AutoSizeTextView tvTitle;

  private ItemMainSchoolNewsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout layout,
      @NonNull TextView tvContent, @NonNull TextView tvRead, @NonNull TextView tvTime,
      @NonNull AutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layout = layout;
    this.tvContent = tvContent;
    this.tvRead = tvRead;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSchoolNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSchoolNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with the parent's layout parameters when a parent is given.
    // Attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.item_main_school_news, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSchoolNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // There are six lookups, in this order: iv_image, layout, tv_content, tv_read, tv_time,
    // tv_title. Suppose tv_read and tv_title are both missing. The block exits at the fourth
    // lookup, so the message names tv_read.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ItemMainSchoolNewsBinding((MaterialCardView) rootView, ivImage, layout, tvContent,
          tvRead, tvTime, tvTitle);
    }
    // getResourceName returns the form "package:type/entry". A missing tv_read therefore yields a
    // message ending in ":id/tv_read".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
