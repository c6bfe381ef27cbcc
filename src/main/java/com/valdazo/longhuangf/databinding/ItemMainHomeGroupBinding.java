/*
 * Wraps the item_main_home_group layout: it inflates that layout or accepts a view already
 * inflated from it, finds five AutoSizeTextView children by id, and keeps them with the
 * LinearLayoutCompat root in final fields. Both inflate overloads end in bind, which is the only
 * caller of the private constructor, so each instance holds every child non-null.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.valdazo.longhuangf.R;

public final class ItemMainHomeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AutoSizeTextView tvDai;

  @NonNull
  public final AutoSizeTextView tvDls;

  @NonNull
  public final AutoSizeTextView tvEnter;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final AutoSizeTextView tvOver;

  private ItemMainHomeGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AutoSizeTextView tvDai, @NonNull AutoSizeTextView tvDls,
      @NonNull AutoSizeTextView tvEnter, @NonNull AutoSizeTextView tvName,
      @NonNull AutoSizeTextView tvOver) {
    this.rootView = rootView;
    this.tvDai = tvDai;
    this.tvDls = tvDls;
    this.tvEnter = tvEnter;
    this.tvName = tvName;
    this.tvOver = tvOver;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the attaching is done by hand below; the parent is still passed
    // so the root's layout params suit it. With attachToParent true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_main_home_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_dai;
      AutoSizeTextView tvDai = ViewBindings.findChildViewById(rootView, id);
      if (tvDai == null) {
        break missingId;
      }

      id = R.id.tv_dls;
      AutoSizeTextView tvDls = ViewBindings.findChildViewById(rootView, id);
      if (tvDls == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      AutoSizeTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_over;
      AutoSizeTextView tvOver = ViewBindings.findChildViewById(rootView, id);
      if (tvOver == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayoutCompat.
      return new ItemMainHomeGroupBinding((LinearLayoutCompat) rootView, tvDai, tvDls, tvEnter,
          tvName, tvOver);
    }
    // Only a break reaches this line, so id is the first id in check order that was not found; for
    // example, with tv_dai present and tv_dls absent, the message names tv_dls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
