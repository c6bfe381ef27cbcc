/*
 * Binds the activity_node_tips layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the message text view and the pager by id and wraps them with the
 * root in one instance whose fields never change. A root that is not a LinearLayoutCompat, or a
 * tree lacking either child, makes bind throw instead of returning a partial binding.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;
import com.wanglu.photoviewerlibrary.ViewPagerFixed;

public final class ActivityNodeTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Private, so bind is the only way to get an instance, and only after both views have been
   * found.
   */
  private ActivityNodeTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvMessage, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout params; attachment happens below only on request, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_node_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNodeTipsBinding((LinearLayoutCompat) rootView, tvMessage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
