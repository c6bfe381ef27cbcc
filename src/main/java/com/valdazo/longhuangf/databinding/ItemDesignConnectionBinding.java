/*
 * Inflates item_design_connection and holds typed references to its card root, one image, six
 * TextViews and an AutoSizeTextView title. Callers either inflate through the two overloads or
 * hand an existing view to bind. Both paths resolve every child by ID in bind, so a binding exists
 * only when all eight children were found. The fields are final and public, so the views can be
 * filled directly once the binding is built.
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

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemDesignConnectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvAssembly;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMppt1;

  @NonNull
  public final TextView tvMppt2;

  @NonNull
  public final TextView tvMppt3;

  @NonNull
  public final TextView tvMppt4;

  @NonNull
  public final AutoSizeTextView tvTitle;

  private ItemDesignConnectionBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivImage, @NonNull TextView tvAssembly, @NonNull TextView tvCount,
      @NonNull TextView tvMppt1, @NonNull TextView tvMppt2, @NonNull TextView tvMppt3,
      @NonNull TextView tvMppt4, @NonNull AutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvAssembly = tvAssembly;
    this.tvCount = tvCount;
    this.tvMppt1 = tvMppt1;
    this.tvMppt2 = tvMppt2;
    this.tvMppt3 = tvMppt3;
    this.tvMppt4 = tvMppt4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesignConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving layout params to whatever adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesignConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attachment is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_design_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesignConnectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: any null lookup breaks out with id set to
    // the ID just tried.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_assembly;
      TextView tvAssembly = ViewBindings.findChildViewById(rootView, id);
      if (tvAssembly == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The four tv_mppt lookups are checked one by one like the rest, so a layout lacking
      // tv_mppt3 fails at that check even if tv_mppt1 and tv_mppt2 exist.
      id = R.id.tv_mppt1;
      TextView tvMppt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMppt1 == null) {
        break missingId;
      }

      id = R.id.tv_mppt2;
      TextView tvMppt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMppt2 == null) {
        break missingId;
      }

      id = R.id.tv_mppt3;
      TextView tvMppt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMppt3 == null) {
        break missingId;
      }

      id = R.id.tv_mppt4;
      TextView tvMppt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMppt4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDesignConnectionBinding((MaterialCardView) rootView, ivImage, tvAssembly,
          tvCount, tvMppt1, tvMppt2, tvMppt3, tvMppt4, tvTitle);
    }
    // getResourceName converts the numeric ID to its package:type/entry name, so the exception
    // text shows a name such as id/tv_title rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
