/*
 * Binds the item_inspection_task layout: a MaterialCardView root holding a MaterialDivider, an
 * AutoSizeTextView and seven TextViews. The inflate overloads create the tree and give its root to
 * bind. bind searches for the nine children in alphabetical order of id and builds the binding
 * through the private constructor only when all are found. Unlike the item_inspection binding, it
 * has no card_type or tv_type lookup, so this layout needs neither view.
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

public final class ItemInspectionTaskBinding implements ViewBinding {
    /**
     * This is the card that getRoot returns; bind receives it as a plain View and casts it.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialDivider dividerLabel;

    @NonNull
    public final TextView tvAddress;

    /**
     * Typed as AutoSizeTextView, so the view with id tv_id must be of that class, or the cast in
     * bind throws ClassCastException.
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

    /**
     * Only bind calls this, passing views it has already checked for null.
     */
    private ItemInspectionTaskBinding(@NonNull MaterialCardView rootView,
                                      @NonNull MaterialDivider dividerLabel, @NonNull TextView tvAddress,
                                      @NonNull AutoSizeTextView tvId, @NonNull TextView tvInspectionTime,
                                      @NonNull TextView tvInspectionType, @NonNull TextView tvName,
                                      @NonNull TextView tvOperationName, @NonNull TextView tvPhone,
                                      @NonNull TextView tvState) {
        this.rootView = rootView;
        this.dividerLabel = dividerLabel;
        this.tvAddress = tvAddress;
        this.tvId = tvId;
        this.tvInspectionTime = tvInspectionTime;
        this.tvInspectionType = tvInspectionType;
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
    public static ItemInspectionTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false means no layout parameters come from a
        // parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectionTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the card rather than the parent.
        // addView attaches it afterwards when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_inspection_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectionTaskBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on a break it still holds the failing id. With
        // tv_inspection_time missing, the error names tv_inspection_time and the five later
        // lookups are skipped.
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

            // All nine children are non-null here, and the cast requires the root to be a
            // MaterialCardView.
            return new ItemInspectionTaskBinding((MaterialCardView) rootView, dividerLabel, tvAddress, tvId,
                    tvInspectionTime, tvInspectionType, tvName, tvOperationName, tvPhone, tvState);
        }
        // getResourceName converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
