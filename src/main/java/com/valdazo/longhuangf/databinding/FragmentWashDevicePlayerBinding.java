/*
 * Wraps the wash device video layout, a StatusLayout root holding a StyledPlayerView. inflate
 * builds the tree and calls bind, which casts the root and looks up player_view below it.
 * playerStatusLayout and getRoot return the same root object. When the player view is absent, bind
 * throws a NullPointerException naming player_view.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valdazo.longhuangf.R;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * Binds {@code fragment_wash_device_player}: the video view under the root StatusLayout (id
 * player_status_layout).
 */
public final class FragmentWashDevicePlayerBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final StatusLayout playerStatusLayout;

  @NonNull
  public final StyledPlayerView playerView;

  private FragmentWashDevicePlayerBinding(@NonNull StatusLayout rootView,
      @NonNull StatusLayout playerStatusLayout, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.playerStatusLayout = playerStatusLayout;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWashDevicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWashDevicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here. Attachment waits for the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wash_device_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWashDevicePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a StatusLayout throws
      // ClassCastException even when player_view is also missing.
      StatusLayout playerStatusLayout = (StatusLayout) rootView;

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentWashDevicePlayerBinding((StatusLayout) rootView, playerStatusLayout,
          playerView);
    }
    // Reached only through the break, with id still holding R.id.player_view, the single lookup in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
