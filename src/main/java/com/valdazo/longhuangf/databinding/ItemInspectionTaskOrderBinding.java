/*
 * Binds the item_inspection_task_order layout: a MaterialCardView root with a MaterialDivider, an
 * AutoSizeTextView and five TextViews. inflate builds the view tree and passes its root to bind.
 * bind resolves the seven children by id in alphabetical order and throws on the first absent one.
 * Only a full set reaches the private constructor, so every public field of a returned binding is
 * non-null.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.valdazo.longhuangf.R;

public final class ItemInspectionTaskOrderBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialDivider dividerLabel;

    @NonNull
    public final TextView tvAddress;

    /**
     * This must be an AutoSizeTextView in the layout, because bind casts the tv_id view to that
     * class.
     */
    @NonNull
    public final AutoSizeTextView tvId;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOperationName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvState;

    /**
     * Stores the views that bind found; nothing else can construct a binding.
     */
    private ItemInspectionTaskOrderBinding(@NonNull MaterialCardView rootView,
                                           @NonNull MaterialDivider dividerLabel, @NonNull TextView tvAddress,
                                           @NonNull AutoSizeTextView tvId, @NonNull TextView tvName,
                                           @NonNull TextView tvOperationName, @NonNull TextView tvPhone,
                                           @NonNull TextView tvState) {
        this.rootView = rootView;
        this.dividerLabel = dividerLabel;
        this.tvAddress = tvAddress;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvOperationName = tvOperationName;
        this.tvPhone = tvPhone;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemInspectionTaskOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the caller to place the card.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectionTaskOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater never attaches, so it returns the card itself for bind. When attachToParent
        // is true, the card is attached with addView, so the parent must be non-null.
        View root = inflater.inflate(R.layout.item_inspection_task_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectionTaskOrderBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the return and falls through to the throw, with id on
        // the failing lookup. If only tv_phone is absent, the message names tv_phone and tv_state
        // is not searched.
        missingId:
        {
            id = R.id.divider_label;
            MaterialDivider dividerLabel = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
            if (dividerLabel == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_id;
            AutoSizeTextView tvId = (AutoSizeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_operation_name;
            TextView tvOperationName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOperationName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The cast to MaterialCardView runs only after all seven lookups pass.
            return new ItemInspectionTaskOrderBinding((MaterialCardView) rootView, dividerLabel, tvAddress, tvId,
                    tvName, tvOperationName, tvPhone, tvState);
        }
        // The id is turned into its resource name so the exception says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
