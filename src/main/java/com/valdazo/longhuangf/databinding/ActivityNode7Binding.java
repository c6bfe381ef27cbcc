/*
 * Binds the activity_node_7 layout: a LinearLayoutCompat root with a BoxToolbar, a StatusLayout
 * and two RecyclerViews below it. The inflate overloads create the tree and always route it
 * through bind. bind resolves the four children by ID in the order recycler_form_view,
 * recycler_view, status_layout, toolbar. The first child it cannot find ends the lookups with a
 * NullPointerException that carries the resource name. No child is taken from the root itself, so
 * the root only has to be a LinearLayoutCompat.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;
import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * Binds {@code activity_node_7}: a toolbar over the StatusLayout holding the detail form and
 * the material rows.
 */
public final class ActivityNode7Binding implements ViewBinding {
  /**
   * The layout root handed back by getRoot; none of the public fields refer to it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Kept apart from recyclerView; each list has its own ID, so the two lookups can fail
   * independently.
   */
  @NonNull
  public final RecyclerView recyclerFormView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final BoxToolbar toolbar;

  /**
   * Instances exist only after bind has found all four children, so no field is null.
   */
  private ActivityNode7Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerFormView, @NonNull RecyclerView recyclerView,
      @NonNull StatusLayout statusLayout, @NonNull BoxToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerFormView = recyclerFormView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNode7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNode7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_node_7, parent, false);
    // Attachment is done here instead, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNode7Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.recycler_form_view;
      RecyclerView recyclerFormView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFormView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The status layout is a descendant here, so it is searched for instead of being cast from
      // the root.
      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens last; a root that is not a LinearLayoutCompat throws ClassCastException
      // only after every lookup has passed.
      return new ActivityNode7Binding((LinearLayoutCompat) rootView, recyclerFormView, recyclerView,
          statusLayout, toolbar);
    }
    // With two views missing, for instance status_layout and toolbar, the break at status_layout
    // happens first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
