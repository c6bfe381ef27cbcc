/*
 * Binds the item_home_business_zzjg_child layout: three TextViews, a MaterialButton and two plain
 * Views under a LinearLayoutCompat root. inflate builds the tree and passes its root to bind. bind
 * looks up the six children in alphabetical order of id and only then calls the private
 * constructor, so every public field of a returned binding is non-null.
 */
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

import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;

/**
 * 首页项
 */
public final class ItemHomeBusinessZzjgChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final MaterialButton tvName;

    @NonNull
    public final TextView tvYwbj;

    @NonNull
    public final TextView tvYywh;

    /**
     * viewBottom and viewTop are bound as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View viewBottom;

    @NonNull
    public final View viewTop;

    private ItemHomeBusinessZzjgChildBinding(@NonNull LinearLayoutCompat rootView,
                                             @NonNull TextView tvCount, @NonNull MaterialButton tvName,
                                             @NonNull TextView tvYwbj, @NonNull TextView tvYywh, @NonNull View viewBottom,
                                             @NonNull View viewTop) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvYwbj = tvYwbj;
        this.tvYywh = tvYywh;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeBusinessZzjgChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBusinessZzjgChildBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left out of the inflater call so that it returns the inflated root, which
        // bind needs. A given parent still supplies layout parameters, and addView attaches the
        // root only when asked.
        View root = inflater.inflate(R.layout.item_home_business_zzjg_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBusinessZzjgChildBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out here with id still holding the id just searched. If
        // tv_count and tv_name are present but tv_ywbj is not, the exception names tv_ywbj and the
        // later ids are never checked.
        missingId:
        {
            id = R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialButton tvName = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_ywbj;
            TextView tvYwbj = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvYwbj == null) {
                break missingId;
            }

            id = R.id.tv_yywh;
            TextView tvYywh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvYywh == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            // No cast is needed here because the field type is View itself, so a view of any class
            // with this id is accepted.
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The cast of the root to LinearLayoutCompat happens last, after all six lookups
            // succeed.
            return new ItemHomeBusinessZzjgChildBinding((LinearLayoutCompat) rootView, tvCount, tvName, tvYwbj,
                    tvYywh, viewBottom, viewTop);
        }
        // getResourceName turns the numeric id into its resource name so the message says which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
