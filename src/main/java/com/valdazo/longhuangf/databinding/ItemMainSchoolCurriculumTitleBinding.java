/*
 * Binds a card layout that holds a divider and a title, and exposes both as typed final fields.
 * inflate builds the layout and passes its root to bind. bind looks up the divider first and then
 * the title, and only when both exist does it call the private constructor.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.valdazo.longhuangf.R;

public final class ItemMainSchoolCurriculumTitleBinding implements ViewBinding {
  /**
   * getRoot returns this with the type MaterialCardView, the declared type of the layout's root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AutoSizeTextView tvTitle;

  private ItemMainSchoolCurriculumTitleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialDivider divider, @NonNull AutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSchoolCurriculumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSchoolCurriculumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the view gets its layout parameters from parent but joins the
    // parent only through the explicit addView below. That way it is added at most once.
    View root = inflater.inflate(R.layout.item_main_school_curriculum_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSchoolCurriculumTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookups run as divider, then title. If both are absent, the exception names the
      // divider and the title lookup never runs.
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than MaterialCardView fails this cast with ClassCastException.
      return new ItemMainSchoolCurriculumTitleBinding((MaterialCardView) rootView, divider,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
