/*
 * Binds an item_warn row holding three plain text views for create time, serial code and warning
 * message under a LinearLayoutCompat root. inflate builds the row and always finishes in bind.
 * bind checks that all three children exist before calling the private constructor. A usable
 * binding therefore always has every field set.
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

public final class ItemWarnBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the type to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvSnCode;

  @NonNull
  public final TextView tvWarningMsg;

  private ItemWarnBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvCreateTime,
      @NonNull TextView tvSnCode, @NonNull TextView tvWarningMsg) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvSnCode = tvSnCode;
    this.tvWarningMsg = tvWarningMsg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The three lookups run in order. If tv_create_time is present but tv_sn_code is not, the
    // break leaves id at R.id.tv_sn_code and tv_warning_msg is not searched.
    missingId: {
      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_sn_code;
      TextView tvSnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSnCode == null) {
        break missingId;
      }

      id = R.id.tv_warning_msg;
      TextView tvWarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, and this throws if the layout's root is some other
      // type.
      return new ItemWarnBinding((LinearLayoutCompat) rootView, tvCreateTime, tvSnCode,
          tvWarningMsg);
    }
    // Looks up the readable name for whichever id was missing; the name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
