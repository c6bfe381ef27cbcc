/*
 * Gives typed, non-null access to the views of the activity_node_27 layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds two MaterialButtons, two
 * RecyclerViews and a TextView below the root, takes the root itself as the status layout, and
 * hands all of them to the private constructor. The first required view that cannot be found stops
 * the lookups, and bind throws a NullPointerException naming that view's resource rather than
 * returning a partial binding. The resulting object only holds references into the inflated tree
 * and changes nothing in it.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * Binds {@code activity_node_27}: the node form, the material heading, chips and add button,
 * and the save button, under the root StatusLayout (id status_layout).
 */
public final class ActivityNode27Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as statusLayout, because
   * bind casts the root instead of searching for it.
   */
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final MaterialButton btnAddMaterial;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final RecyclerView recyclerMaterialView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvMaterial;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so all fields are non-null
   * once an instance exists.
   */
  private ActivityNode27Binding(@NonNull StatusLayout rootView,
      @NonNull MaterialButton btnAddMaterial, @NonNull MaterialButton btnSave,
      @NonNull RecyclerView recyclerMaterialView, @NonNull RecyclerView recyclerView,
      @NonNull StatusLayout statusLayout, @NonNull TextView tvMaterial) {
    this.rootView = rootView;
    this.btnAddMaterial = btnAddMaterial;
    this.btnSave = btnSave;
    this.recyclerMaterialView = recyclerMaterialView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.tvMaterial = tvMaterial;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout parameters from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityNode27Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNode27Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment it would return the parent
    // instead of the layout root, and bind needs the layout root. Passing parent still lets the
    // root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.activity_node_27, parent, false);
    // Attaching is done by hand here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNode27Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent, only the first one,
      // btn_add_material before btn_save and so on, is reported.
      id = R.id.btn_add_material;
      MaterialButton btnAddMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMaterial == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recycler_material_view;
      RecyclerView recyclerMaterialView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMaterialView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root cannot be matched
      // by ID and is cast instead. A layout whose root is not a StatusLayout fails here with a
      // ClassCastException.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      return new ActivityNode27Binding((StatusLayout) rootView, btnAddMaterial, btnSave,
          recyclerMaterialView, recyclerView, statusLayout, tvMaterial);
    }
    // Reached only through a break. getResourceName turns the recorded integer into a readable
    // name of the form package:id/entry, for example ending in id/tv_material when only that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
