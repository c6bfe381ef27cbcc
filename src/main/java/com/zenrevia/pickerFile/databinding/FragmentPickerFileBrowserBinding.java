/*
 * Binds the browser page's layout: a root LinearLayoutCompat holding the breadcrumb trail, the
 * file list and a status layout around it. inflate inflates without attaching, attaches when
 * asked, and passes the root to bind, which finds all three children by id or throws naming the
 * first one it cannot find.
 */
package com.zenrevia.pickerFile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.pickerFile.R;
import com.zenrevia.pickerFile.breadcrumbs.BreadcrumbsView;
import com.zenrevia.statusLayout.StatusLayout;

/**
 * A view binding class for the layout resource {@code fragment_picker_file_browser}.
 */
public final class FragmentPickerFileBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final BreadcrumbsView breadcrumbsView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusLayout statePageLayout;

    /**
     * Only bind calls this, and only after every lookup has succeeded.
     */
    private FragmentPickerFileBrowserBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull BreadcrumbsView breadcrumbsView, @NonNull RecyclerView recyclerView,
            @NonNull StatusLayout statePageLayout) {
        this.rootView = rootView;
        this.breadcrumbsView = breadcrumbsView;
        this.recyclerView = recyclerView;
        this.statePageLayout = statePageLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickerFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickerFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without the view being attached, so the returned root
        // is the inflated view.
        View root = inflater.inflate(R.layout.fragment_picker_file_browser, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickerFileBrowserBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a missing view can be named in the exception.
        int id;
        // Breaking out of the block skips the constructor and leaves id set to the view that could
        // not be found.
        missingId: {
            id = R.id.breadcrumbs_view;
            BreadcrumbsView breadcrumbsView = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbsView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.state_page_layout;
            StatusLayout statePageLayout = ViewBindings.findChildViewById(rootView, id);
            if (statePageLayout == null) {
                break missingId;
            }

            // Assumes the layout's root is a LinearLayoutCompat; any other type throws
            // ClassCastException.
            return new FragmentPickerFileBrowserBinding((LinearLayoutCompat) rootView,
                    breadcrumbsView, recyclerView, statePageLayout);
        }
        // The readable resource name makes the message show which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
