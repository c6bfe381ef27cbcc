/*
 * Gives callers typed, final references to the icon, the "more" text and the title inside one card
 * layout, so they need no repeated id lookups. Callers obtain an instance in one of two ways:
 * through inflate, which builds the layout and passes its root to bind, or by calling bind
 * directly on a view inflated elsewhere. bind resolves the children by id and hands them to the
 * private constructor, which only stores them.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemMainSchoolCurriculumBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it with the narrower MaterialCardView type instead of plain
   * View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final AutoSizeTextView tvTitle;

  private ItemMainSchoolCurriculumBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvMore,
      @NonNull AutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSchoolCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSchoolCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that its layout parameters apply to the new
    // root while the view stays detached. The one-argument overload passes a null parent, so no
    // parent parameters are applied there.
    View root = inflater.inflate(R.layout.item_main_school_curriculum, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call dereferences null. The
      // add happens before bind, so the view is attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSchoolCurriculumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById infers its generic return type from this assignment. If the id belongs
      // to a view of another class, a ClassCastException is thrown here.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a MaterialCardView, or this cast throws ClassCastException after
      // every child was already found.
      return new ItemMainSchoolCurriculumBinding((MaterialCardView) rootView, ivIcon, tvMore,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
