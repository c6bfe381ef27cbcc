/*
 * Holds typed references to the views of the fragment_main_home_operation layout: a
 * LinearLayoutCompat root, an app bar, a toolbar, three buttons, a card and a ViewPager2. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each required child
 * by id in a fixed order. It then either builds the holder or throws, naming the first id it could
 * not find. After construction nothing is reassigned, and callers reach the views through the
 * public final fields and the tree through getRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

/**
 * Every field points into the one view tree given to bind; the holder never looks views up again,
 * so views added or replaced later are not reflected here.
 */
public final class FragmentMainHomeOperationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as coordinatorLayout, because
   * bind uses the root for both.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialButton btnMaintainComplete;

  @NonNull
  public final MaterialButton btnToBeMaintain;

  @NonNull
  public final MaterialButton btnUnderMaintain;

  @NonNull
  public final MaterialCardView cardMaintain;

  /**
   * Not found by id: bind puts the root itself here, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final LinearLayoutCompat coordinatorLayout;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after each view has been checked non-null.
   */
  private FragmentMainHomeOperationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialButton btnMaintainComplete,
      @NonNull MaterialButton btnToBeMaintain, @NonNull MaterialButton btnUnderMaintain,
      @NonNull MaterialCardView cardMaintain, @NonNull LinearLayoutCompat coordinatorLayout,
      @NonNull BoxToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnMaintainComplete = btnMaintainComplete;
    this.btnToBeMaintain = btnToBeMaintain;
    this.btnUnderMaintain = btnUnderMaintain;
    this.cardMaintain = cardMaintain;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML get no parent to be resolved
   * against.
   */
  @NonNull
  public static FragmentMainHomeOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout params and
    // inflate returns the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_main_home_operation, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first id not found under rootView. For
   * example, if btn_to_be_maintain is absent, id still holds R.id.btn_to_be_maintain when the
   * block is left, and the exception names that view even if later ones are missing too.
   */
  @NonNull
  public static FragmentMainHomeOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_maintain_complete;
      MaterialButton btnMaintainComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintainComplete == null) {
        break missingId;
      }

      id = R.id.btn_to_be_maintain;
      MaterialButton btnToBeMaintain = ViewBindings.findChildViewById(rootView, id);
      if (btnToBeMaintain == null) {
        break missingId;
      }

      id = R.id.btn_under_maintain;
      MaterialButton btnUnderMaintain = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderMaintain == null) {
        break missingId;
      }

      id = R.id.card_maintain;
      MaterialCardView cardMaintain = ViewBindings.findChildViewById(rootView, id);
      if (cardMaintain == null) {
        break missingId;
      }

      // The root fills coordinatorLayout directly, since findChildViewById searches only below the
      // root; the cast throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat coordinatorLayout = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new FragmentMainHomeOperationBinding((LinearLayoutCompat) rootView, appbarLayout,
          btnMaintainComplete, btnToBeMaintain, btnUnderMaintain, cardMaintain, coordinatorLayout,
          toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the layout name of the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
