/*
 * Wraps the item_node_save_button layout, whose root is itself a MaterialButton with no child
 * views bound, so the binding exposes only getRoot.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;

public final class ItemNodeSaveButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ItemNodeSaveButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeSaveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeSaveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the button, not the parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.item_node_save_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeSaveButtonBinding bind(@NonNull View rootView) {
    // Needed because there is no child lookup to fail first: a null would pass the cast below and
    // yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNodeSaveButtonBinding((MaterialButton) rootView);
  }
}
