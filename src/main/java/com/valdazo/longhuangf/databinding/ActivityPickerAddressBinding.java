/*
 * Binds the address-picker layout to typed references. inflate builds the tree from
 * R.layout.activity_picker_address and hands it to bind, which looks up four RecyclerViews, four
 * StatusLayouts and one TextView beneath the root. The private constructor then stores them, with
 * the root, as final fields. Both inflate overloads end in bind, so every instance has passed the
 * same all-or-nothing check: either all nine children are found, or a NullPointerException naming
 * the first missing id is thrown and no binding exists.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.statusLayout.StatusLayout;
import com.valdazo.longhuangf.R;

public final class ActivityPickerAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayoutCompat because bind
   * casts the incoming view to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerAreaView;

  @NonNull
  public final RecyclerView recyclerCityView;

  @NonNull
  public final RecyclerView recyclerProvinceView;

  @NonNull
  public final RecyclerView recyclerTownshipView;

  @NonNull
  public final StatusLayout statusAreaLayout;

  @NonNull
  public final StatusLayout statusCityLayout;

  @NonNull
  public final StatusLayout statusProvinceLayout;

  @NonNull
  public final StatusLayout statusTownshipLayout;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this, after each argument has been checked for null, so the constructor just
   * stores references and does no lookup of its own.
   */
  private ActivityPickerAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerAreaView, @NonNull RecyclerView recyclerCityView,
      @NonNull RecyclerView recyclerProvinceView, @NonNull RecyclerView recyclerTownshipView,
      @NonNull StatusLayout statusAreaLayout, @NonNull StatusLayout statusCityLayout,
      @NonNull StatusLayout statusProvinceLayout, @NonNull StatusLayout statusTownshipLayout,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.recyclerAreaView = recyclerAreaView;
    this.recyclerCityView = recyclerCityView;
    this.recyclerProvinceView = recyclerProvinceView;
    this.recyclerTownshipView = recyclerTownshipView;
    this.statusAreaLayout = statusAreaLayout;
    this.statusCityLayout = statusCityLayout;
    this.statusProvinceLayout = statusProvinceLayout;
    this.statusTownshipLayout = statusTownshipLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPickerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lets the inflater build layout params for the root. attachToRoot
    // is always false here, so attaching, when asked for, happens below through addView.
    View root = inflater.inflate(R.layout.activity_picker_address, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickerAddressBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, in alphabetical order of id, and the first null breaks
    // out of this block with id still naming that view. For example, if recycler_area_view is
    // found but recycler_city_view is not, id equals R.id.recycler_city_view at the break, and the
    // exception names that view.
    missingId: {
      id = R.id.recycler_area_view;
      RecyclerView recyclerAreaView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAreaView == null) {
        break missingId;
      }

      id = R.id.recycler_city_view;
      RecyclerView recyclerCityView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCityView == null) {
        break missingId;
      }

      id = R.id.recycler_province_view;
      RecyclerView recyclerProvinceView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProvinceView == null) {
        break missingId;
      }

      id = R.id.recycler_township_view;
      RecyclerView recyclerTownshipView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTownshipView == null) {
        break missingId;
      }

      id = R.id.status_area_layout;
      StatusLayout statusAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAreaLayout == null) {
        break missingId;
      }

      id = R.id.status_city_layout;
      StatusLayout statusCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusCityLayout == null) {
        break missingId;
      }

      id = R.id.status_province_layout;
      StatusLayout statusProvinceLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusProvinceLayout == null) {
        break missingId;
      }

      id = R.id.status_township_layout;
      StatusLayout statusTownshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusTownshipLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root that is not a LinearLayoutCompat
      // therefore fails with ClassCastException rather than the missing-view error.
      return new ActivityPickerAddressBinding((LinearLayoutCompat) rootView, recyclerAreaView,
          recyclerCityView, recyclerProvinceView, recyclerTownshipView, statusAreaLayout,
          statusCityLayout, statusProvinceLayout, statusTownshipLayout, tvContent);
    }
    // Reached only through a break. This String shares the label's name without conflict because
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
