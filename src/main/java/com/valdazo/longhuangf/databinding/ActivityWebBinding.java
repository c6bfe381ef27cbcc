/*
 * Binds the web page layout, whose root StatusLayout wraps a WebView. After inflating, bind casts
 * the root to StatusLayout and looks up the web view by id. statusLayout and getRoot both return
 * the root.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.statusLayout.StatusLayout;
import com.valdazo.longhuangf.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull StatusLayout rootView, @NonNull StatusLayout statusLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.webView = webView;
  }

  @NonNull
  @Override
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root of the wrong type fails with
      // ClassCastException and never reaches the resource-name lookup below, which reads id.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.web_view;
      // Only the WebView must be present in the layout; if it is missing, the break sends control
      // to the exception below with id still set to web_view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((StatusLayout) rootView, statusLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers of bind or inflate never get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
