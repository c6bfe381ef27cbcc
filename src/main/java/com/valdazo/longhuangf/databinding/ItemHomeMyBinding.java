/*
 * Binds the item_home_my layout: an AppCompatImageView and three TextViews under a
 * LinearLayoutCompat root. The inflate overloads create the views and feed the root to bind. bind
 * finds each child by id and throws on the first one missing; otherwise it builds the binding
 * through the private constructor.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdazo.longhuangf.R;

/**
 * 首页项
 */
public final class ItemHomeMyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final TextView tvImportant;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private ItemHomeMyBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivMore,
                              @NonNull TextView tvImportant, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvImportant = tvImportant;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeMyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeMyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_more, tv_important, tv_message, tv_title. A missing
        // tv_message, for example, leaves id set to R.id.tv_message when the block is left, and
        // the tv_title lookup after it is skipped.
        missingId:
        {
            id = R.id.iv_more;
            AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_important;
            TextView tvImportant = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvImportant == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemHomeMyBinding((LinearLayoutCompat) rootView, ivMore, tvImportant, tvMessage, tvTitle);
        }
        // This line is reached only through a break. The thrown NullPointerException carries the
        // resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
