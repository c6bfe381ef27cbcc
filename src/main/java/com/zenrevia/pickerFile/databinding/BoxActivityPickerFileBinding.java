/*
 * Binds the picker activity's layout: a root LinearLayoutCompat holding a toolbar, tabs, a view
 * pager and a bottom bar with a size text and a choose button. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, and then passes the view to bind. bind
 * looks up each of the six required children by id and builds the holder only if all are found;
 * otherwise it throws, naming the first missing id. Once built, every field is a non-null
 * reference to a view inside the inflated root.
 */
package com.zenrevia.pickerFile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.pickerFile.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the layout resource {@code box_activity_picker_file}.
 */
public final class BoxActivityPickerFileBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which ViewBinding requires.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final BoxToolbar boxToolbar;

    @NonNull
    public final MaterialButton btnChoose;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final ViewPager2 viewPager;

    private BoxActivityPickerFileBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat bottomLayout, @NonNull BoxToolbar boxToolbar,
            @NonNull MaterialButton btnChoose, @NonNull TabLayout tabLayout,
            @NonNull TextView tvSize, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.boxToolbar = boxToolbar;
        this.btnChoose = btnChoose;
        this.tabLayout = tabLayout;
        this.tvSize = tvSize;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BoxActivityPickerFileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoxActivityPickerFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the parent supply layout params, and the
        // method still returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.box_activity_picker_file, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoxActivityPickerFileBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a missing view can be named in the exception.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding that view's id; the lookup order decides which id is reported when several are
        // missing.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.box_toolbar;
            BoxToolbar boxToolbar = ViewBindings.findChildViewById(rootView, id);
            if (boxToolbar == null) {
                break missingId;
            }

            id = R.id.btn_choose;
            MaterialButton btnChoose = ViewBindings.findChildViewById(rootView, id);
            if (btnChoose == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast expects the root to be a LinearLayoutCompat; any other root type throws
            // ClassCastException.
            return new BoxActivityPickerFileBinding((LinearLayoutCompat) rootView, bottomLayout,
                    boxToolbar, btnChoose, tabLayout, tvSize, viewPager);
        }
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
