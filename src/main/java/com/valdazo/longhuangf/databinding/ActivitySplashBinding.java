/*
 * Binds the splash layout: a MotionLayout root containing a logo, a picture, and name and version
 * texts. bind finds the four children by id, reuses the root itself as motionLayout, and throws a
 * NullPointerException naming the first missing id.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdazo.longhuangf.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivPicture;

  /**
   * Same instance as rootView, filled by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  private ActivitySplashBinding(@NonNull MotionLayout rootView,
      @NonNull ShapeableImageView ivLogo, @NonNull AppCompatImageView ivPicture,
      @NonNull MotionLayout motionLayout, @NonNull TextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivPicture = ivPicture;
    this.motionLayout = motionLayout;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then needs; any
    // attaching is done by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order iv_logo, iv_picture, tv_name, tv_version; if iv_picture and
    // tv_version were both absent, only iv_picture would be reported.
    missingId: {
      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // No id is set for this step, so a root that is not a MotionLayout surfaces as
      // ClassCastException and not as a missing-view message.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivitySplashBinding((MotionLayout) rootView, ivLogo, ivPicture, motionLayout,
          tvName, tvVersion);
    }
    // Uses the id left by the failed step, for example com.valdazo.longhuangf:id/tv_version when
    // only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
