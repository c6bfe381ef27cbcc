/*
 * Binds the item_node_69 layout to typed fields: a constraint layout with a card, a recycler view,
 * six text views, an image view and two plain views. inflate creates the view tree and passes its
 * root to bind. bind resolves the eleven children one after another and either returns a binding
 * with every field set or throws naming the first missing id. Nothing here configures the
 * children, and the recycler view gets no adapter or layout manager from this class.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemNode69Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerFileView;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFeeMoney;

  @NonNull
  public final TextView tvFeeType;

  @NonNull
  public final TextView tvOccurTime;

  @NonNull
  public final TextView tvRemark;

  /**
   * viewBottom, like viewTop, is bound as a plain View, so only the base View API is available on
   * it without a cast.
   */
  @NonNull
  public final View viewBottom;

  /**
   * viewCircle is typed as AppCompatImageView despite its view prefix, so image setters are
   * available on it.
   */
  @NonNull
  public final AppCompatImageView viewCircle;

  @NonNull
  public final View viewTop;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * checked each argument for null.
   */
  private ItemNode69Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull RecyclerView recyclerFileView, @NonNull TextView tvAdminName,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFeeMoney, @NonNull TextView tvFeeType,
      @NonNull TextView tvOccurTime, @NonNull TextView tvRemark, @NonNull View viewBottom,
      @NonNull AppCompatImageView viewCircle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recyclerFileView = recyclerFileView;
    this.tvAdminName = tvAdminName;
    this.tvCreateTime = tvCreateTime;
    this.tvFeeMoney = tvFeeMoney;
    this.tvFeeType = tvFeeType;
    this.tvOccurTime = tvOccurTime;
    this.tvRemark = tvRemark;
    this.viewBottom = viewBottom;
    this.viewCircle = viewCircle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNode69Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNode69Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts to
    // ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.item_node_69, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNode69Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in id order from card_view through view_top and stop at the first absent one. If
    // tv_fee_type and view_top are both missing, only tv_fee_type is reported.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recycler_file_view;
      RecyclerView recyclerFileView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFileView == null) {
        break missingId;
      }

      id = R.id.tv_admin_name;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_fee_money;
      TextView tvFeeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeMoney == null) {
        break missingId;
      }

      id = R.id.tv_fee_type;
      TextView tvFeeType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeType == null) {
        break missingId;
      }

      id = R.id.tv_occur_time;
      TextView tvOccurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOccurTime == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_circle;
      AppCompatImageView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemNode69Binding((ConstraintLayout) rootView, cardView, recyclerFileView,
          tvAdminName, tvCreateTime, tvFeeMoney, tvFeeType, tvOccurTime, tvRemark, viewBottom,
          viewCircle, viewTop);
    }
    // getResourceName returns the package:type/entry form, so a missing remark view yields a
    // message ending in id/tv_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
