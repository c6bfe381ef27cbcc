/*
 * Wraps the top image layout of the school page, whose root is also the only bound view, so
 * getRoot and ivImage return one object. inflate builds the view and passes it to bind, which
 * checks for null and casts. A root of another type fails with ClassCastException rather than a
 * missing-id error.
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
 * Binds {@code fragment_main_school_top}: the layout is a single image (id iv_image).
 */
public final class FragmentMainSchoolTopBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  private FragmentMainSchoolTopBinding(@NonNull AppCompatImageView rootView,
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
  public static FragmentMainSchoolTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSchoolTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but left detached. The addView below attaches
    // it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_school_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSchoolTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView ivImage = (AppCompatImageView) rootView;

    return new FragmentMainSchoolTopBinding((AppCompatImageView) rootView, ivImage);
  }
}
