/*
 * Gives typed access to the linear progress indicator and the scaling title text of the refresh
 * header layout. inflate checks its parent, inflates the layout into it and then calls bind on
 * that same parent. bind looks up both children below that view in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zenrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.common.R;
import com.zenrevia.core.widget.htext.ScaleTextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * A view binding class for the layout resource {@code base_refresh_header}.
 * <p>
 * The layout is inflated directly into the given parent, which then serves as the root view
 * of this binding.
 */
public final class BaseRefreshHeaderBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; unlike the other bindings it is never cast, so any View
     * type is accepted here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final ScaleTextView tvTitle;

    /**
     * Private, so an instance exists only after bind has found both children, which keeps both
     * public fields non-null.
     */
    private BaseRefreshHeaderBinding(@NonNull View rootView,
            @NonNull LinearProgressIndicator progress, @NonNull ScaleTextView tvTitle) {
        this.rootView = rootView;
        this.progress = progress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails with the message "parent" before any inflation, because the parent is the only
        // view bind can use as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // nothing else needs to add them.
        inflater.inflate(R.layout.base_refresh_header, parent);
        return bind(parent);
    }

    @NonNull
    public static BaseRefreshHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If progress is absent, tv_title is never searched and the message names progress.
        missingId: {
            id = R.id.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            ScaleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BaseRefreshHeaderBinding(rootView, progress, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
