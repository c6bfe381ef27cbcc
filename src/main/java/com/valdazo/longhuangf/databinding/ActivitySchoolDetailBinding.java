/*
 * Binds the school detail layout, whose root is a StatusLayout, to fields for a PDF renderer view
 * and a NestedScrollWebView. inflate builds the tree and calls bind, which looks up both children
 * and throws naming the first one it cannot find.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.NestedScrollWebView;
import com.zenrevia.statusLayout.StatusLayout;
import com.valdazo.longhuangf.R;
import com.rajat.pdfviewer.PdfRendererView;

public final class ActivitySchoolDetailBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final PdfRendererView pdfView;

  /**
   * Same object as rootView; bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final NestedScrollWebView webView;

  private ActivitySchoolDetailBinding(@NonNull StatusLayout rootView,
      @NonNull PdfRendererView pdfView, @NonNull StatusLayout statusLayout,
      @NonNull NestedScrollWebView webView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.statusLayout = statusLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the explicit addView, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_school_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // pdf_view is checked before web_view, so when both are absent the error names pdf_view.
    missingId: {
      id = R.id.pdf_view;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a StatusLayout throws ClassCastException,
      // not the missing-view error.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.web_view;
      NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySchoolDetailBinding((StatusLayout) rootView, pdfView, statusLayout,
          webView);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
