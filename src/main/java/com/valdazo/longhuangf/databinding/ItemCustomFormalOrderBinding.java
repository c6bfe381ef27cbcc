/*
 * Binds an order row whose root is a LinearLayoutCompat holding a number text and a status text.
 * inflate builds the row, and bind looks up both children in order and stops with an exception
 * naming the first one missing.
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

public final class ItemCustomFormalOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvStatus;

  private ItemCustomFormalOrderBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvNo,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFormalOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFormalOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is attached below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_formal_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFormalOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type fails this cast even when both
      // children were found.
      return new ItemCustomFormalOrderBinding((LinearLayoutCompat) rootView, tvNo, tvStatus);
    }
    // If tv_no is absent, tv_status is never searched and the message names tv_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
