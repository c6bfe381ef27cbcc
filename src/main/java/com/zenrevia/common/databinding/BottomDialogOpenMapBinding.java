/*
 * Gives typed access to the bottom dialog's LinearLayoutCompat root and its four buttons. Both
 * inflate overloads inflate the layout unattached, add it to the parent only when asked, and pass
 * the new root to bind. bind searches for each button in a fixed order and builds the binding only
 * when all four are found.
 */
package com.zenrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.common.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout resource {@code bottom_dialog_open_map}.
 * <p>
 * This class can be used to inflate views directly or bind to existing root views.
 */
public final class BottomDialogOpenMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton btnBaidu;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnGaode;

    @NonNull
    public final MaterialButton btnTencent;

    /**
     * Reached only from bind after every lookup has succeeded, so none of the four button fields
     * is ever null.
     */
    private BottomDialogOpenMapBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton btnBaidu, @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnGaode, @NonNull MaterialButton btnTencent) {
        this.rootView = rootView;
        this.btnBaidu = btnBaidu;
        this.btnCancel = btnCancel;
        this.btnGaode = btnGaode;
        this.btnTencent = btnTencent;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogOpenMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left unattached and receives no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogOpenMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; the
        // explicit addView below does the attaching, and attachToParent true with a null parent
        // fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.bottom_dialog_open_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogOpenMapBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each id is stored before its lookup so a break carries it out; for example, if
        // btn_cancel is absent, id still holds R.id.btn_cancel, btn_gaode and btn_tencent are
        // never searched, and the message ends with btn_cancel's resource name.
        missingId: {
            id = R.id.btn_baidu;
            MaterialButton btnBaidu = ViewBindings.findChildViewById(rootView, id);
            if (btnBaidu == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_gaode;
            MaterialButton btnGaode = ViewBindings.findChildViewById(rootView, id);
            if (btnGaode == null) {
                break missingId;
            }

            id = R.id.btn_tencent;
            MaterialButton btnTencent = ViewBindings.findChildViewById(rootView, id);
            if (btnTencent == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayoutCompat; a root of any other type
            // throws ClassCastException.
            return new BottomDialogOpenMapBinding((LinearLayoutCompat) rootView, btnBaidu, btnCancel,
                    btnGaode, btnTencent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
