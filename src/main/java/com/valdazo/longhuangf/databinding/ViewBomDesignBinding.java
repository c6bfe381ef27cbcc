/*
 * Binds the children of the bom design view: six RecyclerViews and five TextViews inflated from a
 * merge layout into a parent view group. inflate adds the layout's children straight into parent
 * and then binds on parent, so getRoot returns the caller's own ViewGroup rather than a new view.
 * bind looks up all eleven ids below the root in a fixed order and builds the binding only when
 * every one is found. The first missing id is named in a NullPointerException.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;

/**
 * Binds {@code view_bom_design}, a {@code <merge>} layout: its views are inflated straight into
 * the parent (the BomDesignView), which is then the root of this binding.
 */
public final class ViewBomDesignBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerBracketDetailsView;

  @NonNull
  public final RecyclerView recyclerBracketView;

  @NonNull
  public final RecyclerView recyclerCanvas2View;

  @NonNull
  public final RecyclerView recyclerCanvasTransverseView;

  @NonNull
  public final RecyclerView recyclerCanvasView;

  @NonNull
  public final RecyclerView recyclerCircuitView;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvBracket;

  @NonNull
  public final TextView tvBracketDetails;

  @NonNull
  public final TextView tvTip;

  private ViewBomDesignBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerBracketDetailsView, @NonNull RecyclerView recyclerBracketView,
      @NonNull RecyclerView recyclerCanvas2View, @NonNull RecyclerView recyclerCanvasTransverseView,
      @NonNull RecyclerView recyclerCanvasView, @NonNull RecyclerView recyclerCircuitView,
      @NonNull TextView tvA, @NonNull TextView tvB, @NonNull TextView tvBracket,
      @NonNull TextView tvBracketDetails, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.recyclerBracketDetailsView = recyclerBracketDetailsView;
    this.recyclerBracketView = recyclerBracketView;
    this.recyclerCanvas2View = recyclerCanvas2View;
    this.recyclerCanvasTransverseView = recyclerCanvasTransverseView;
    this.recyclerCanvasView = recyclerCanvasView;
    this.recyclerCircuitView = recyclerCircuitView;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvBracket = tvBracket;
    this.tvBracketDetails = tvBracketDetails;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: a merge layout has no root element of its own, so it
   * can only be inflated into an existing group.
   */
  @NonNull
  public static ViewBomDesignBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is a <merge>: its views go straight into parent, which becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, which a merge
    // layout requires. The merged children are added after any views parent already holds.
    inflater.inflate(R.layout.view_bom_design, parent);
    // Binding on parent works because the merged children are now below it. Any earlier view in
    // parent that carries one of these ids would be found first.
    return bind(parent);
  }

  @NonNull
  public static ViewBomDesignBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    // The ids are tried from recycler_bracket_details_view to tv_tip, and a break leaves id at the
    // first one missing. For example, with both tv_a and tv_tip absent, the error names tv_a.
    missingId: {
      id = R.id.recycler_bracket_details_view;
      RecyclerView recyclerBracketDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBracketDetailsView == null) {
        break missingId;
      }

      id = R.id.recycler_bracket_view;
      RecyclerView recyclerBracketView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBracketView == null) {
        break missingId;
      }

      id = R.id.recycler_canvas2_view;
      RecyclerView recyclerCanvas2View = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCanvas2View == null) {
        break missingId;
      }

      id = R.id.recycler_canvas_transverse_view;
      RecyclerView recyclerCanvasTransverseView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCanvasTransverseView == null) {
        break missingId;
      }

      id = R.id.recycler_canvas_view;
      RecyclerView recyclerCanvasView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCanvasView == null) {
        break missingId;
      }

      id = R.id.recycler_circuit_view;
      RecyclerView recyclerCircuitView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCircuitView == null) {
        break missingId;
      }

      id = R.id.tv_a;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_b;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_bracket;
      TextView tvBracket = ViewBindings.findChildViewById(rootView, id);
      if (tvBracket == null) {
        break missingId;
      }

      id = R.id.tv_bracket_details;
      TextView tvBracketDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvBracketDetails == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is passed without a cast, since no particular root type is required.
      return new ViewBomDesignBinding(rootView, recyclerBracketDetailsView, recyclerBracketView,
          recyclerCanvas2View, recyclerCanvasTransverseView, recyclerCanvasView,
          recyclerCircuitView, tvA, tvB, tvBracket, tvBracketDetails, tvTip);
    }
    // getResourceName yields the full package:id/name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
