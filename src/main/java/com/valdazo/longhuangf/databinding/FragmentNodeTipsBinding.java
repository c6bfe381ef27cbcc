/*
 * Wraps the node tips layout, a single AppCompatImageView that serves both as the root and as
 * ivImage. Both inflate overloads end in bind, which does no id lookup. It rejects a null view and
 * casts the root, so any other root type throws ClassCastException.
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

/**
 * Binds {@code fragment_node_tips}: the layout is a single image (id iv_image).
 */
public final class FragmentNodeTipsBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  private FragmentNodeTipsBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is not added twice. Here parent only supplies layout
    // params, and addView does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_node_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNodeTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed: the layout has no children, so the bound view is the root.
    AppCompatImageView ivImage = (AppCompatImageView) rootView;

    return new FragmentNodeTipsBinding((AppCompatImageView) rootView, ivImage);
  }
}
