/*
 * Binds a calendar entry card with two action buttons and six text fields. inflate builds the tree
 * and passes it to bind, which looks up each child by ID in a fixed order and builds the binding
 * only when all eight are found. Callers keep the instance and write to its public fields; the
 * root card is reached only through getRoot.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnApproval;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvSalesmanName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemCalendarBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnApproval, @NonNull MaterialButton btnComplete,
      @NonNull TextView tvEndTime, @NonNull TextView tvRemarks, @NonNull TextView tvSalesmanName,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApproval = btnApproval;
    this.btnComplete = btnComplete;
    this.tvEndTime = tvEndTime;
    this.tvRemarks = tvRemarks;
    this.tvSalesmanName = tvSalesmanName;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break id names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_approval;
      // findChildViewById searches under rootView; a view with the right ID but a different class
      // fails this assignment with ClassCastException rather than counting as missing.
      MaterialButton btnApproval = ViewBindings.findChildViewById(rootView, id);
      if (btnApproval == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_salesman_name;
      TextView tvSalesmanName = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesmanName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a MaterialCardView; nothing earlier checks
      // it.
      return new ItemCalendarBinding((MaterialCardView) rootView, btnApproval, btnComplete,
          tvEndTime, tvRemarks, tvSalesmanName, tvStartTime, tvStatus, tvTitle);
    }
    // Only the first missing view is reported: if both tv_remarks and tv_title are absent, the
    // block exits at tv_remarks and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
