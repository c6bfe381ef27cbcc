/*
 * Binds the commonly-used-folders page's layout: a root LinearLayoutCompat holding tabs above a
 * view pager. inflate inflates without attaching, attaches when asked, and passes the root to
 * bind, which finds both children by id or throws naming the first missing one.
 */
package com.zenrevia.pickerFile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.pickerFile.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the layout resource {@code fragment_picker_file_commonly}.
 */
public final class FragmentPickerFileCommonlyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentPickerFileCommonlyBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickerFileCommonlyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickerFileCommonlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout params while returning the
        // inflated root itself.
        View root = inflater.inflate(R.layout.fragment_picker_file_commonly, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickerFileCommonlyBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out with id naming that view; the tab layout is checked first, so
        // it is the one reported when both are missing.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat; any other type throws ClassCastException.
            return new FragmentPickerFileCommonlyBinding((LinearLayoutCompat) rootView, tabLayout,
                    viewPager);
        }
        // Turns the numeric id into its resource name so the exception shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
