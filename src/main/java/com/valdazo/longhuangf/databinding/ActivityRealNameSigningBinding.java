/*
 * Binds the real-name signing screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_real_name_signing, adds it to a parent only if asked, then passes it to bind.
 * bind looks up each required child by id and hands them all to the private constructor. The root
 * is a MotionLayout and is reachable twice, through getRoot and the motionLayout field, which hold
 * the same object. If any child is absent, bind throws a NullPointerException naming the first
 * missing id rather than returning a partly filled binding.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdazo.longhuangf.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class ActivityRealNameSigningBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind stores the same object again in
   * motionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView arcView;

  @NonNull
  public final MaterialCardView cardContract;

  @NonNull
  public final MaterialCardView cardRealNameVerification;

  @NonNull
  public final ShapeableImageView ivPortrait;

  /**
   * Same instance as rootView: bind casts the root into this field instead of searching for it by
   * id.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerTipView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final BoxToolbar toolbar;

  /**
   * Declared as MaterialButton, so the view under tv_contract in the layout must be that class or
   * a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton tvContract;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final MaterialButton tvRealNameVerification;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep1Text;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Text;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private ActivityRealNameSigningBinding(@NonNull MotionLayout rootView,
      @NonNull ArcView arcView, @NonNull MaterialCardView cardContract,
      @NonNull MaterialCardView cardRealNameVerification,
      @NonNull ShapeableImageView ivPortrait, @NonNull MotionLayout motionLayout,
      @NonNull RecyclerView recyclerTipView, @NonNull NestedScrollView scrollView,
      @NonNull Space space, @NonNull BoxToolbar toolbar, @NonNull MaterialButton tvContract,
      @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull MaterialButton tvRealNameVerification, @NonNull TextView tvStep1,
      @NonNull TextView tvStep1Text, @NonNull TextView tvStep2, @NonNull TextView tvStep2Text,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.cardContract = cardContract;
    this.cardRealNameVerification = cardRealNameVerification;
    this.ivPortrait = ivPortrait;
    this.motionLayout = motionLayout;
    this.recyclerTipView = recyclerTipView;
    this.scrollView = scrollView;
    this.space = space;
    this.toolbar = toolbar;
    this.tvContract = tvContract;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRealNameVerification = tvRealNameVerification;
    this.tvStep1 = tvStep1;
    this.tvStep1Text = tvStep1Text;
    this.tvStep2 = tvStep2;
    this.tvStep2Text = tvStep2Text;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityRealNameSigningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameSigningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // call returns the layout's own root; the explicit addView below attaches it, and bind always
    // receives that root rather than the parent.
    View root = inflater.inflate(R.layout.activity_real_name_signing, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only one made by inflate; rootView
   * must be a MotionLayout and must contain every id looked up below.
   */
  @NonNull
  public static ActivityRealNameSigningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was absent.
    // Lookups run top to bottom and stop at the first null: if tv_phone and tv_title were both
    // missing, only tv_phone would be reported.
    missingId: {
      id = R.id.arc_view;
      // findChildViewById searches the views below rootView; the root itself is never returned as
      // a match.
      ArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.card_contract;
      MaterialCardView cardContract = ViewBindings.findChildViewById(rootView, id);
      if (cardContract == null) {
        break missingId;
      }

      id = R.id.card_real_name_verification;
      MaterialCardView cardRealNameVerification = ViewBindings.findChildViewById(rootView, id);
      if (cardRealNameVerification == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      // No id is set here because the root is cast, not searched; a root that is not a
      // MotionLayout fails with ClassCastException instead of the missing-view error.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.recycler_tip_view;
      RecyclerView recyclerTipView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTipView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      MaterialButton tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_real_name_verification;
      MaterialButton tvRealNameVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameVerification == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_1_text;
      TextView tvStep1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Text == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_2_text;
      TextView tvStep2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found their views.
      return new ActivityRealNameSigningBinding((MotionLayout) rootView, arcView, cardContract,
          cardRealNameVerification, ivPortrait, motionLayout, recyclerTipView, scrollView, space,
          toolbar, tvContract, tvName, tvPhone, tvRealNameVerification, tvStep1, tvStep1Text,
          tvStep2, tvStep2Text, tvTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for example
    // com.valdazo.longhuangf:id/tv_title, so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
