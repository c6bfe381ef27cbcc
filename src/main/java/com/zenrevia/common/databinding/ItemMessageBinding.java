/*
 * Gives typed access to the message item's ConstraintLayout root, its unread-marker image and its
 * two text views. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent and pass the root to bind. bind resolves iv_unread, tv_content and tv_title in that
 * order. It returns a binding only when all three resolve, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.zenrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.common.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding class for the layout resource {@code item_message}.
 * <p>
 * This class can be used to inflate views directly or bind to existing root views.
 */
public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivUnread;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, and called only after all three lookups succeed, so the three public fields are
     * never null.
     */
    private ItemMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivUnread, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivUnread = ivUnread;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached and without parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; attaching is left to addView below, so
        // attachToParent true needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if tv_content is absent, ivUnread has been found, tv_title is never
        // searched, and the message names tv_content.
        missingId: {
            id = R.id.iv_unread;
            ShapeableImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
            if (ivUnread == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout and throws ClassCastException
            // for any other root type.
            return new ItemMessageBinding((ConstraintLayout) rootView, ivUnread, tvContent,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
