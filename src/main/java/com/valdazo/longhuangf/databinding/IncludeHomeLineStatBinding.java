package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;

/**
 * Binds include_home_line_stat, the grid-connection counts card included as line_stat in
 * fragment_main_home_agent: waiting, online and the sales amount.
 */
public final class IncludeHomeLineStatBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardNormalOnline;

  @NonNull
  public final TextView cardNormalSale;

  @NonNull
  public final TextView cardNormalWait;

  private IncludeHomeLineStatBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cardNormalOnline, @NonNull TextView cardNormalSale,
      @NonNull TextView cardNormalWait) {
    this.rootView = rootView;
    this.cardNormalOnline = cardNormalOnline;
    this.cardNormalSale = cardNormalSale;
    this.cardNormalWait = cardNormalWait;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeLineStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeLineStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_home_line_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeLineStatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_normal_online;
      TextView cardNormalOnline = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalOnline == null) {
        break missingId;
      }

      id = R.id.card_normal_sale;
      TextView cardNormalSale = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalSale == null) {
        break missingId;
      }

      id = R.id.card_normal_wait;
      TextView cardNormalWait = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalWait == null) {
        break missingId;
      }

      return new IncludeHomeLineStatBinding((MaterialCardView) rootView, cardNormalOnline,
          cardNormalSale, cardNormalWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
