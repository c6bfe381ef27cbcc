/*
 * Binds the item_login_mode layout: an AppCompatImageView and an AutoSizeTextView under a
 * LinearLayoutCompat root. inflate creates the tree and hands the root to bind. bind checks
 * iv_icon, then tv_name, and calls the private constructor only when both exist.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.valdazo.longhuangf.R;

public final class ItemLoginModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * The layout's tv_name view must be an AutoSizeTextView for the cast in bind to pass.
     */
    @NonNull
    public final AutoSizeTextView tvName;

    private ItemLoginModeBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivIcon,
                                 @NonNull AutoSizeTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLoginModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoginModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater returns the root itself because it never attaches. Attaching through
        // addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_login_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoginModeBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id searched, so if iv_icon is present and tv_name is not, the
        // exception names tv_name.
        missingId:
        {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AutoSizeTextView tvName = (AutoSizeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // This needs a LinearLayoutCompat root and is reached only when both children are
            // found.
            return new ItemLoginModeBinding((LinearLayoutCompat) rootView, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
