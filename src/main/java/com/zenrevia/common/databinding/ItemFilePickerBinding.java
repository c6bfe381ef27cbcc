/*
 * Gives typed access to the file picker item's RatioCardView root and six child views: a clear
 * image, an upload image, an upload container, a circular progress indicator and two auto-sizing
 * text views. Each inflate overload inflates the layout unattached, optionally adds it to a parent
 * and calls bind. bind looks up the six ids one after another and builds the binding only when all
 * are found. The first id that is missing stops the search with a NullPointerException naming that
 * resource.
 */
package com.zenrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.common.R;
import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.zenrevia.core.widget.ratio.RatioCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding class for the layout resource {@code item_file_picker}.
 * <p>
 * This class can be used to inflate views directly or bind to existing root views.
 */
public final class ItemFilePickerBinding implements ViewBinding {
    /**
     * Typed as RatioCardView because bind casts the root to that class, so getRoot can return it
     * without a cast at the call site.
     */
    @NonNull
    private final RatioCardView rootView;

    @NonNull
    public final ShapeableImageView ivClear;

    @NonNull
    public final AppCompatImageView ivUpload;

    @NonNull
    public final ConstraintLayout layoutUpload;

    @NonNull
    public final CircularProgressIndicator progressUpload;

    @NonNull
    public final AutoSizeTextView tvName;

    @NonNull
    public final AutoSizeTextView tvUpload;

    /**
     * Private, and only bind calls it, after all six lookups have returned views, so every field
     * holds a real view.
     */
    private ItemFilePickerBinding(@NonNull RatioCardView rootView,
            @NonNull ShapeableImageView ivClear, @NonNull AppCompatImageView ivUpload,
            @NonNull ConstraintLayout layoutUpload,
            @NonNull CircularProgressIndicator progressUpload, @NonNull AutoSizeTextView tvName,
            @NonNull AutoSizeTextView tvUpload) {
        this.rootView = rootView;
        this.ivClear = ivClear;
        this.ivUpload = ivUpload;
        this.layoutUpload = layoutUpload;
        this.progressUpload = progressUpload;
        this.tvName = tvName;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public RatioCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so the parent only supplies layout params; the addView below
        // attaches on request, and attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.item_file_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if layout_upload is missing, iv_clear and iv_upload have already been
        // found, progress_upload, tv_name and tv_upload are never searched, and id still holds
        // R.id.layout_upload for the message.
        missingId: {
            id = R.id.iv_clear;
            // findChildViewById searches below rootView rather than rootView itself, and returns
            // null when rootView is not a ViewGroup, which makes this first lookup fail.
            ShapeableImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_upload;
            AppCompatImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
            if (ivUpload == null) {
                break missingId;
            }

            id = R.id.layout_upload;
            ConstraintLayout layoutUpload = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpload == null) {
                break missingId;
            }

            id = R.id.progress_upload;
            CircularProgressIndicator progressUpload = ViewBindings.findChildViewById(rootView, id);
            if (progressUpload == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            AutoSizeTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated or supplied root is not a
            // RatioCardView.
            return new ItemFilePickerBinding((RatioCardView) rootView, ivClear, ivUpload,
                    layoutUpload, progressUpload, tvName, tvUpload);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
