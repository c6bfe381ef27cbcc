/*
 * Gives typed access to the status layout's LinearLayoutCompat root and its children: an operation
 * button, a refresh button, an image and a message text view. Both inflate overloads inflate the
 * layout unattached, attach it to a parent only on request and hand the root to bind. bind
 * resolves the four ids in a fixed order and builds the binding only when every one is found. A
 * missing id ends the search with a NullPointerException carrying its resource name.
 */
package com.zenrevia.common.databinding;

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

import com.zenrevia.common.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout resource {@code status_default}.
 * <p>
 * This class can be used to inflate views directly or bind to existing root views.
 */
public final class StatusDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton btnOperation;

    @NonNull
    public final MaterialButton btnRefresh;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final TextView tvMessage;

    /**
     * Private; bind is the only caller and reaches it only after all four views are found.
     */
    private StatusDefaultBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton btnOperation, @NonNull MaterialButton btnRefresh,
            @NonNull AppCompatImageView ivImage, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnOperation = btnOperation;
        this.btnRefresh = btnRefresh;
        this.ivImage = ivImage;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller receives a detached root to add wherever it is
        // shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so parent only shapes layout params; addView attaches on
        // request and fails with NullPointerException if parent is null while attachToParent is
        // true.
        View root = inflater.inflate(R.layout.status_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusDefaultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, when btn_refresh is missing, btn_operation has been found, iv_image and
        // tv_message are skipped, and id still holds R.id.btn_refresh for the message.
        missingId: {
            id = R.id.btn_operation;
            MaterialButton btnOperation = ViewBindings.findChildViewById(rootView, id);
            if (btnOperation == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast requires a LinearLayoutCompat root; any other root type throws
            // ClassCastException.
            return new StatusDefaultBinding((LinearLayoutCompat) rootView, btnOperation, btnRefresh,
                    ivImage, tvMessage);
        }
        // getResourceName resolves the failing id to its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
