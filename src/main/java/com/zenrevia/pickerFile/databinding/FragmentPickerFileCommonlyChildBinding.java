package com.zenrevia.pickerFile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.pickerFile.R;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * A view binding class for the layout resource {@code fragment_picker_file_commonly_child}; the
 * root is a StatusLayout that is also exposed as statePageLayout.
 */
public final class FragmentPickerFileCommonlyChildBinding implements ViewBinding {
    @NonNull
    private final StatusLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusLayout statePageLayout;

    private FragmentPickerFileCommonlyChildBinding(@NonNull StatusLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull StatusLayout statePageLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.statePageLayout = statePageLayout;
    }

    @Override
    @NonNull
    public StatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickerFileCommonlyChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickerFileCommonlyChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned root is this layout's StatusLayout, never the
        // parent.
        View root = inflater.inflate(R.layout.fragment_picker_file_commonly_child, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickerFileCommonlyChildBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a missing view can be named in the exception.
        int id;
        // Only recycler_view is looked up; on a miss id still names it for the exception.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself is the status layout, so no lookup can fail for it.
            StatusLayout statePageLayout = (StatusLayout) rootView;

            // Both rootView and statePageLayout are the same object, so showing a status page
            // through either one covers the recycler view.
            return new FragmentPickerFileCommonlyChildBinding((StatusLayout) rootView, recyclerView,
                    statePageLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
