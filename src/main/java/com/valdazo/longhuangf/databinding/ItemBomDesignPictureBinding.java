/*
 * Wraps a layout whose root is the only bound view, an image view, so binding needs no child
 * lookup and never reports a missing ID. ivPicture and getRoot return the same object.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valdazo.longhuangf.R;

public final class ItemBomDesignPictureBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivPicture;

  private ItemBomDesignPictureBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBomDesignPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBomDesignPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout parameters, and attaching happens
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bom_design_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBomDesignPictureBinding bind(@NonNull View rootView) {
    // The only ways binding fails are a null root, rejected here with the message "rootView", or a
    // root that is not an AppCompatImageView, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView ivPicture = (AppCompatImageView) rootView;

    return new ItemBomDesignPictureBinding((AppCompatImageView) rootView, ivPicture);
  }
}
