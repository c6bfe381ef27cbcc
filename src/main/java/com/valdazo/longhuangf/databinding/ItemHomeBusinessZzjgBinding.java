/*
 * Binds the item_home_business_zzjg layout, holding its RecyclerView and MaterialButton beneath a
 * LinearLayoutCompat root as final fields. Either inflate overload builds the view tree and hands
 * its root to bind. bind is the only caller of the private constructor, so a returned binding has
 * every field set, or the call has thrown.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdazo.longhuangf.R;

/**
 * 首页项
 */
public final class ItemHomeBusinessZzjgBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton tvName;

    private ItemHomeBusinessZzjgBinding(@NonNull LinearLayoutCompat rootView,
                                        @NonNull RecyclerView recyclerView, @NonNull MaterialButton tvName) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeBusinessZzjgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBusinessZzjgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item's own root rather than the
        // parent, which bind needs. Attaching is done afterwards by addView, so with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.item_home_business_zzjg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBusinessZzjgBinding bind(@NonNull View rootView) {
        int id;
        // The id variable records the last id looked up, so a break out of this block reports the
        // first view that is missing. With recycler_view present but tv_name absent, the message
        // names tv_name.
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialButton tvName = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayoutCompat, and it runs only once both
            // children are found.
            return new ItemHomeBusinessZzjgBinding((LinearLayoutCompat) rootView, recyclerView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
