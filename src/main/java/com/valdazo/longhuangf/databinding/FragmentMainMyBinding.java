/*
 * Binds the fragment_main_my layout, whose root is a MotionLayout. Below the root, bind finds an
 * ArcView, a logout MaterialButton, a RecyclerView, a NestedScrollView, a BoxToolbar and three
 * TextViews. inflate builds the tree without letting the inflater attach it, adds it to the parent
 * only on request, then calls bind. Lookups go in field order, with the root cast as motionLayout
 * between btn_logout and recycler_view. The first absent view ends bind with a
 * NullPointerException naming its resource. The binding only keeps references to these views and
 * sets no text or state on them.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;
import com.zenrevia.core.toolbar.BoxToolbar;
import io.github.florent37.shapeofview.shapes.ArcView;

/**
 * Binds {@code fragment_main_my}: the root MotionLayout (id motion_layout) collapses the arc
 * header with the account texts as the list scrolls up.
 */
public final class FragmentMainMyBinding implements ViewBinding {
  /**
   * Root of the tree and the same object as motionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView arcView;

  @NonNull
  public final MaterialButton btnLogout;

  /**
   * Taken from the root by cast, never by ID lookup, because findChildViewById only searches
   * descendants.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Called only by bind once all eight children are resolved, so every field is non-null.
   */
  private FragmentMainMyBinding(@NonNull MotionLayout rootView, @NonNull ArcView arcView,
      @NonNull MaterialButton btnLogout, @NonNull MotionLayout motionLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull BoxToolbar toolbar, @NonNull TextView tvIdentity, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.btnLogout = btnLogout;
    this.motionLayout = motionLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here so that the returned view is the MotionLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_main_my, parent, false);
    // Added manually; passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so with both arc_view and tv_phone missing, only
      // arc_view is reported.
      id = R.id.arc_view;
      ArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a MotionLayout throws
      // ClassCastException only if arc_view and btn_logout were found first.
      MotionLayout motionLayout = (MotionLayout) rootView;

      // id is set again before each remaining lookup, so a later break never reports a stale name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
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

      // The root is cast a second time here; both references are the same object.
      return new FragmentMainMyBinding((MotionLayout) rootView, arcView, btnLogout, motionLayout,
          recyclerView, scrollView, toolbar, tvIdentity, tvName, tvPhone);
    }
    // Reached only through a break, with id naming the lookup that returned null; getResourceName
    // converts it to package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
