package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;

/**
 * Binds include_home_maintain_stat, the maintenance counts row included as maintain_stat in
 * fragment_main_home_agent: waiting for assignment, assigned and under maintenance.
 */
public final class IncludeHomeMaintainStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView cardNormalOnline;

  @NonNull
  public final TextView cardNormalWait;

  @NonNull
  public final TextView cardNormalWarning;

  private IncludeHomeMaintainStatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView cardNormalOnline, @NonNull TextView cardNormalWait,
      @NonNull TextView cardNormalWarning) {
    this.rootView = rootView;
    this.cardNormalOnline = cardNormalOnline;
    this.cardNormalWait = cardNormalWait;
    this.cardNormalWarning = cardNormalWarning;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeMaintainStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeMaintainStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_home_maintain_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeMaintainStatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_normal_online;
      TextView cardNormalOnline = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalOnline == null) {
        break missingId;
      }

      id = R.id.card_normal_wait;
      TextView cardNormalWait = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalWait == null) {
        break missingId;
      }

      id = R.id.card_normal_warning;
      TextView cardNormalWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalWarning == null) {
        break missingId;
      }

      return new IncludeHomeMaintainStatBinding((LinearLayoutCompat) rootView, cardNormalOnline,
          cardNormalWait, cardNormalWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
