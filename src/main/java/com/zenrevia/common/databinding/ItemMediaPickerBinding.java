/*
 * Gives typed access to the media picker item's RatioCardView root and six child views: a clear
 * image, a main image, an upload image, an upload container, a circular progress indicator and an
 * auto-sizing upload label. Both inflate overloads inflate the layout without attaching it, add it
 * to a parent only when requested and then call bind. bind checks the six ids in a fixed order and
 * constructs the binding only when every one resolves. Otherwise it throws a NullPointerException
 * carrying the resource name of the first id that failed.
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
 * A view binding class for the layout resource {@code item_media_picker}.
 * <p>
 * This class can be used to inflate views directly or bind to existing root views.
 */
public final class ItemMediaPickerBinding implements ViewBinding {
    /**
     * Kept as RatioCardView because bind casts the root to that class, and getRoot returns it with
     * the same type.
     */
    @NonNull
    private final RatioCardView rootView;

    @NonNull
    public final ShapeableImageView ivClear;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatImageView ivUpload;

    @NonNull
    public final ConstraintLayout layoutUpload;

    @NonNull
    public final CircularProgressIndicator progressUpload;

    @NonNull
    public final AutoSizeTextView tvUpload;

    /**
     * Private; only bind creates instances, and only once all six children are found, so no field
     * is null.
     */
    private ItemMediaPickerBinding(@NonNull RatioCardView rootView,
            @NonNull ShapeableImageView ivClear, @NonNull AppCompatImageView ivImage,
            @NonNull AppCompatImageView ivUpload, @NonNull ConstraintLayout layoutUpload,
            @NonNull CircularProgressIndicator progressUpload,
            @NonNull AutoSizeTextView tvUpload) {
        this.rootView = rootView;
        this.ivClear = ivClear;
        this.ivImage = ivImage;
        this.ivUpload = ivUpload;
        this.layoutUpload = layoutUpload;
        this.progressUpload = progressUpload;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public RatioCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the root detached for the caller
        // to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only influences layout params; attaching
        // happens in the addView below, which throws NullPointerException if attachToParent is
        // true while parent is null.
        View root = inflater.inflate(R.layout.item_media_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaPickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if iv_image is missing, only iv_clear has been found, the later four ids
        // are skipped, and the thrown message ends with the resource name of iv_image.
        missingId: {
            id = R.id.iv_clear;
            // The search covers views below rootView, not rootView itself; a root that is not a
            // ViewGroup yields null here and ends the search at iv_clear.
            ShapeableImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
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

            id = R.id.tv_upload;
            AutoSizeTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            // Throws ClassCastException when the root passed in is not a RatioCardView.
            return new ItemMediaPickerBinding((RatioCardView) rootView, ivClear, ivImage, ivUpload,
                    layoutUpload, progressUpload, tvUpload);
        }
        // Converts the id of the first missing view into its resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
