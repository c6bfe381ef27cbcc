/*
 * Provides typed access to the BOM design screen. Inflate builds the scroll view from its layout
 * and passes it to bind, which finds the BomDesignView by ID beneath the root and stores both.
 * Code using the binding reaches the custom view through viewBomDesign and the scroll container
 * through getRoot.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.modules.node.view.BomDesignView;

/**
 * Binds {@code activity_bom_design}: a scroll view holding the BomDesignView.
 */
public final class ActivityBomDesignBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This view is found by searching the descendants of the root, not the root itself, so the
   * custom view must sit inside the scroll view in the layout.
   */
  @NonNull
  public final BomDesignView viewBomDesign;

  private ActivityBomDesignBinding(@NonNull NestedScrollView rootView,
      @NonNull BomDesignView viewBomDesign) {
    this.rootView = rootView;
    this.viewBomDesign = viewBomDesign;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBomDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBomDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bom_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBomDesignBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.view_bom_design;
      BomDesignView viewBomDesign = ViewBindings.findChildViewById(rootView, id);
      if (viewBomDesign == null) {
        break missingId;
      }

      return new ActivityBomDesignBinding((NestedScrollView) rootView, viewBomDesign);
    }
    // A missing custom view is reported by its resource name, ending in id/view_bom_design. It
    // fails as a NullPointerException at bind time rather than later, when the field is first
    // used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
