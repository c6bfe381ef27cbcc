/*
 * Wraps an inflated activity_debug view whose root must be a RecyclerView. The same object is
 * exposed twice, through getRoot() and through the recyclerView field. Both inflate overloads end
 * in bind, so any new binding goes through the same null check and cast.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdazo.longhuangf.R;

/**
 * Binds {@code activity_debug}: the list of debug actions. The root is the RecyclerView itself.
 */
public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDebugBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * Narrows the return type from View to RecyclerView, so callers can use list methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still gives the root the parent's layout params. The inflater
    // then returns the inflated root rather than the parent, which is what the cast in bind needs.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is looked up by ID here: a root that is not a RecyclerView fails with
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ActivityDebugBinding((RecyclerView) rootView, recyclerView);
  }
}
