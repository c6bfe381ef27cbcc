/*
 * Binds the item_main_home_power_new layout: a MaterialCardView root with a LinearLayoutCompat and
 * two AutoSizeTextView children, tv_count and tv_title. bind checks the three children in declared
 * order and only then calls the private constructor. The inflate overloads inflate the layout and
 * delegate to bind, so callers get either a complete binding or an exception.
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
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemMainHomePowerNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final AutoSizeTextView tvCount;

  @NonNull
  public final AutoSizeTextView tvTitle;

  private ItemMainHomePowerNewBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat layoutContent, @NonNull AutoSizeTextView tvCount,
      @NonNull AutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomePowerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomePowerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps its layout params without attaching. The
    // branch below does the attaching, and a null parent fails there.
    View root = inflater.inflate(R.layout.item_main_home_power_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomePowerNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AutoSizeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a MaterialCardView.
      return new ItemMainHomePowerNewBinding((MaterialCardView) rootView, layoutContent, tvCount,
          tvTitle);
    }
    // id was last set to the lookup that returned null; for example, a view lacking layout_content
    // reports layout_content before the text views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
