/*
 * Binds the item_inspection layout, whose root is a MaterialCardView holding a nested
 * MaterialCardView, a MaterialDivider, an AutoSizeTextView and eight TextViews. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up all eleven children in
 * alphabetical order of id and stops at the first that is absent; otherwise it hands them to the
 * private constructor. Callers then read the public fields directly and reach the card itself
 * through getRoot.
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

public final class ItemInspectionBinding implements ViewBinding {
    /**
     * This is the outer card that getRoot returns. It is a different view from cardType, which is
     * found as a child.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardType;

    @NonNull
    public final MaterialDivider dividerLabel;

    @NonNull
    public final TextView tvAddress;

    /**
     * Declared as AutoSizeTextView, so the layout's tv_id view must be of that class for the cast
     * in bind to pass.
     */
    @NonNull
    public final AutoSizeTextView tvId;

    @NonNull
    public final TextView tvInspectionTime;

    @NonNull
    public final TextView tvInspectionType;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOperationName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvType;

    /**
     * The constructor is private and reached only from bind once all eleven lookups have
     * succeeded, so no field is ever assigned null.
     */
    private ItemInspectionBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardType,
                                  @NonNull MaterialDivider dividerLabel, @NonNull TextView tvAddress,
                                  @NonNull AutoSizeTextView tvId, @NonNull TextView tvInspectionTime,
                                  @NonNull TextView tvInspectionType, @NonNull TextView tvName,
                                  @NonNull TextView tvOperationName, @NonNull TextView tvPhone, @NonNull TextView tvState,
                                  @NonNull TextView tvType) {
        this.rootView = rootView;
        this.cardType = cardType;
        this.dividerLabel = dividerLabel;
        this.tvAddress = tvAddress;
        this.tvId = tvId;
        this.tvInspectionTime = tvInspectionTime;
        this.tvInspectionType = tvInspectionType;
        this.tvName = tvName;
        this.tvOperationName = tvOperationName;
        this.tvPhone = tvPhone;
        this.tvState = tvState;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemInspectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the card is inflated with no parent layout parameters and left
        // unattached, for a caller that adds it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attach false returns the card itself. Attach true would return the
        // parent, and the MaterialCardView cast in bind would then apply to the wrong view. With
        // attachToParent true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_inspection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectionBinding bind(@NonNull View rootView) {
        int id;
        // A break from anywhere in this block leaves id on the lookup that failed. For instance,
        // with card_type through tv_operation_name present and tv_phone missing, the message names
        // tv_phone, and tv_state and tv_type are never searched.
        missingId:
        {
            id = R.id.card_type;
            // The lookups search the views inside rootView, so the card found under card_type is a
            // separate view from the root card.
            MaterialCardView cardType = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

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

            id = R.id.tv_inspection_time;
            TextView tvInspectionTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInspectionTime == null) {
                break missingId;
            }

            id = R.id.tv_inspection_type;
            TextView tvInspectionType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInspectionType == null) {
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

            id = R.id.tv_type;
            TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // rootView must be a MaterialCardView, and this cast is reached only when every child
            // exists.
            return new ItemInspectionBinding((MaterialCardView) rootView, cardType, dividerLabel, tvAddress, tvId,
                    tvInspectionTime, tvInspectionType, tvName, tvOperationName, tvPhone, tvState, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
