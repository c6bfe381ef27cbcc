/*
 * Maps the activity_login layout, rooted in a ConstraintLayout, onto typed references for the
 * agreement checkbox and text, the login button, a card, a fragment container, an identity tab
 * bar, a secondary list and a spacer. inflate creates the tree and defers to bind. bind looks up
 * ten children in declaration order and stops at the first absent id, throwing with that id's
 * resource name. A holder is therefore either fully populated or never created.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox btnAgreement;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Only the container view is bound; any fragment placed in it is not reachable through this
   * holder.
   */
  @NonNull
  public final FragmentContainerView inputFragment;

  @NonNull
  public final LinearLayoutCompat layoutAgreement;

  @NonNull
  public final LinearLayoutCompat layoutOther;

  @NonNull
  public final RecyclerView recyclerOtherView;

  /**
   * Even this spacer is required: a layout without a Space under the space id makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TabLayout tabIdentityLayout;

  @NonNull
  public final AutoSizeTextView tvAgreement;

  /**
   * Called only from bind, with arguments passed by position. Two LinearLayoutCompat parameters
   * sit side by side, so swapping layoutAgreement and layoutOther in that call would still
   * compile.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox btnAgreement, @NonNull MaterialButton btnLogin,
      @NonNull MaterialCardView cardView, @NonNull FragmentContainerView inputFragment,
      @NonNull LinearLayoutCompat layoutAgreement, @NonNull LinearLayoutCompat layoutOther,
      @NonNull RecyclerView recyclerOtherView, @NonNull Space space,
      @NonNull TabLayout tabIdentityLayout, @NonNull AutoSizeTextView tvAgreement) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.btnLogin = btnLogin;
    this.cardView = cardView;
    this.inputFragment = inputFragment;
    this.layoutAgreement = layoutAgreement;
    this.layoutOther = layoutOther;
    this.recyclerOtherView = recyclerOtherView;
    this.space = space;
    this.tabIdentityLayout = tabIdentityLayout;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the view the parent's layout
    // params without attaching it. The manual addView then attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so a break reports the right one. If btn_agreement
    // and btn_login exist but card_view does not, the search stops there and the later seven ids
    // are never tried.
    int id;
    missingId: {
      id = R.id.btn_agreement;
      MaterialCheckBox btnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.input_fragment;
      // The found view is cast to FragmentContainerView at this assignment, so a view of another
      // class under this id fails with ClassCastException rather than giving null.
      FragmentContainerView inputFragment = ViewBindings.findChildViewById(rootView, id);
      if (inputFragment == null) {
        break missingId;
      }

      id = R.id.layout_agreement;
      LinearLayoutCompat layoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.layout_other;
      LinearLayoutCompat layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.recycler_other_view;
      RecyclerView recyclerOtherView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOtherView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tab_identity_layout;
      TabLayout tabIdentityLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabIdentityLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AutoSizeTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // The root cast happens only after all ten children resolve, so a wrong root type shows up
      // as ClassCastException and not as a missing id.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnAgreement, btnLogin, cardView,
          inputFragment, layoutAgreement, layoutOther, recyclerOtherView, space, tabIdentityLayout,
          tvAgreement);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
