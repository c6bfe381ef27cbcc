/*
 * Wraps an activity_main_home_double view whose root must be a FrameLayout, published as both
 * getRoot() and fragmentContainer. Both inflate overloads end in bind, which does no ID lookups.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdazo.longhuangf.R;

/**
 * Binds {@code activity_main_home_double}: the root FrameLayout (id fragment_container) the
 * home fragment is added to.
 */
public final class ActivityMainHomeDoubleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityMainHomeDoubleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainHomeDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainHomeDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the FrameLayout itself, with the
    // parent's layout params. attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_home_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainHomeDoubleBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this null test and the cast below. A root that is
    // not a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout fragmentContainer = (FrameLayout) rootView;

    // rootView and fragmentContainer hold the same object.
    return new ActivityMainHomeDoubleBinding((FrameLayout) rootView, fragmentContainer);
  }
}
