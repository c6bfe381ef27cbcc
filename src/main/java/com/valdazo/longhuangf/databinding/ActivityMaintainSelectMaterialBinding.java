/*
 * Binds the material-picker layout, whose root is a LinearLayoutCompat, to its commit button,
 * search field, list, status container and tab bar. inflate creates the tree from
 * R.layout.activity_maintain_select_material and hands it to bind. bind looks up all five children
 * by id and throws a NullPointerException naming the first that is missing. Unlike the other
 * holders here, the StatusLayout is an ordinary child found by id, not the root.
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

import com.zenrevia.statusLayout.StatusLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valdazo.longhuangf.R;

public final class ActivityMaintainSelectMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnCommit;

  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A descendant of the root located by its own id, so it is a different object from rootView.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityMaintainSelectMaterialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnCommit, @NonNull TextInputEditText editSearch,
      @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainSelectMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivityMaintainSelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_maintain_select_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainSelectMaterialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the exception below can name it.
    int id;
    missingId: {
      id = R.id.btn_commit;
      MaterialButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextInputEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup is needed because the StatusLayout sits below the LinearLayoutCompat root; a
      // root-level StatusLayout would never be matched, since findChildViewById looks only among
      // descendants.
      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a
      // LinearLayoutCompat, even after every child was found.
      return new ActivityMaintainSelectMaterialBinding((LinearLayoutCompat) rootView, btnCommit,
          editSearch, recyclerView, statusLayout, tabLayout);
    }
    // id is the last value assigned before the break, such as the status_layout id when that child
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
