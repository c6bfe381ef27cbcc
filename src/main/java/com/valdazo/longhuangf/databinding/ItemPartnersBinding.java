/*
 * Binds an item_partners card, holding a spacer, three buttons for create time, relationship and
 * strength, an auto-sizing name and a state text. Callers get an instance either from inflate,
 * which creates the tree from the layout and then binds it, or by passing an existing root
 * straight to bind. All references are resolved once in bind and stored in final fields. The card
 * root is reachable through getRoot.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

public final class ItemPartnersBinding implements ViewBinding {
  /**
   * The root is private; callers use getRoot, whose return type is narrowed to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A Space draws nothing; it is held like any other required view, and its absence still makes
   * bind throw.
   */
  @NonNull
  public final Space dividerLabel;

  @NonNull
  public final MaterialButton tvCreateTime;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final MaterialButton tvRelationship;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final MaterialButton tvStrength;

  private ItemPartnersBinding(@NonNull MaterialCardView rootView, @NonNull Space dividerLabel,
      @NonNull MaterialButton tvCreateTime, @NonNull AutoSizeTextView tvName,
      @NonNull MaterialButton tvRelationship, @NonNull TextView tvState,
      @NonNull MaterialButton tvStrength) {
    this.rootView = rootView;
    this.dividerLabel = dividerLabel;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvRelationship = tvRelationship;
    this.tvState = tvState;
    this.tvStrength = tvStrength;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the returned root
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching waits for the explicit addView below,
    // so attachToParent true with a null parent is not a valid call.
    View root = inflater.inflate(R.layout.item_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores the id before the lookup, so any break reports the view that was missing.
    // If tv_relationship is absent, id equals R.id.tv_relationship when control reaches the throw,
    // and tv_state and tv_strength are not searched.
    missingId: {
      id = R.id.divider_label;
      Space dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      MaterialButton tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      MaterialButton tvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_strength;
      MaterialButton tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new ItemPartnersBinding((MaterialCardView) rootView, dividerLabel, tvCreateTime,
          tvName, tvRelationship, tvState, tvStrength);
    }
    // Converts the numeric id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
