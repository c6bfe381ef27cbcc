/*
 * Wraps the activity_node layout, a StatusLayout root with one RecyclerView beneath it. inflate
 * creates the tree and passes the root to bind. bind locates the list by ID and casts the root for
 * the statusLayout field. If the list is missing, bind throws a NullPointerException naming
 * recycler_view.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * Binds {@code activity_node}: the node form. The root is itself the StatusLayout
 * (id status_layout), with the RecyclerView beneath it.
 */
public final class ActivityNodeBinding implements ViewBinding {
  /**
   * Same instance as statusLayout; kept separately to satisfy getRoot.
   */
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Private; bind is the only caller, and it calls only after a successful lookup.
   */
  private ActivityNodeBinding(@NonNull StatusLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is deliberately not forwarded, so the inflater returns the layout root while
    // parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_node, parent, false);
    // The view is added by hand, so a true flag combined with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById does not examine the view passed to it, so the root is cast. A different
      // root type throws ClassCastException.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ActivityNodeBinding((StatusLayout) rootView, recyclerView, statusLayout);
    }
    // Only one lookup can fail here, so the message always names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
