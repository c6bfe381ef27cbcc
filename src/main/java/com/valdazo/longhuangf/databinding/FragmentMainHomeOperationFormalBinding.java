/*
 * Binds the fragment_main_home_operation_formal layout to typed fields. The root is a
 * LinearLayoutCompat that holds an app bar, a toolbar, a tab layout, a ViewPager2 and a
 * RecyclerView. It also holds five LinearLayoutCompat containers named as buttons and four
 * TextViews. The inflate overloads create the tree and hand its root to bind. bind resolves the
 * thirteen id lookups one after another and fails on the first that is absent. The resulting
 * holder is fixed once built and shares the inflated views with whoever shows the root.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

/**
 * Fields are filled only through bind, so every one refers to a view that existed under the root
 * at bind time.
 */
public final class FragmentMainHomeOperationFormalBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; getRoot is the public way to reach it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Typed as LinearLayoutCompat, not a button class, so a listener set on it covers the whole
   * container and its children.
   */
  @NonNull
  public final LinearLayoutCompat btnData;

  @NonNull
  public final LinearLayoutCompat btnInspection;

  @NonNull
  public final LinearLayoutCompat btnInspectionTask;

  @NonNull
  public final LinearLayoutCompat btnMaintain;

  @NonNull
  public final LinearLayoutCompat btnOrder;

  /**
   * Filled from the root itself rather than by id, so it equals getRoot.
   */
  @NonNull
  public final LinearLayoutCompat coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerModelView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BoxToolbar toolbar;

  /**
   * Like every other field here, each of the four TextViews is required: bind throws if any one is
   * missing, so the layout cannot drop one without also changing this class.
   */
  @NonNull
  public final TextView tvInspectionAll;

  @NonNull
  public final TextView tvInspectionIng;

  @NonNull
  public final TextView tvMaintainAll;

  @NonNull
  public final TextView tvMaintainDispatch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller, and it passes nothing until all lookups have returned
   * non-null.
   */
  private FragmentMainHomeOperationFormalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayoutCompat btnData,
      @NonNull LinearLayoutCompat btnInspection, @NonNull LinearLayoutCompat btnInspectionTask,
      @NonNull LinearLayoutCompat btnMaintain, @NonNull LinearLayoutCompat btnOrder,
      @NonNull LinearLayoutCompat coordinatorLayout, @NonNull RecyclerView recyclerModelView,
      @NonNull TabLayout tabLayout, @NonNull BoxToolbar toolbar, @NonNull TextView tvInspectionAll,
      @NonNull TextView tvInspectionIng, @NonNull TextView tvMaintainAll,
      @NonNull TextView tvMaintainDispatch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnData = btnData;
    this.btnInspection = btnInspection;
    this.btnInspectionTask = btnInspectionTask;
    this.btnMaintain = btnMaintain;
    this.btnOrder = btnOrder;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerModelView = recyclerModelView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvInspectionAll = tvInspectionAll;
    this.tvInspectionIng = tvInspectionIng;
    this.tvMaintainAll = tvMaintainAll;
    this.tvMaintainDispatch = tvMaintainDispatch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeOperationFormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeOperationFormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself; the manual
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_main_home_operation_formal, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers asking to attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in a fixed order. Say btn_inspection and the views before it are found but
   * tv_maintain_all is not: id then holds R.id.tv_maintain_all, the block is left, and the
   * exception reports tv_maintain_all, not any later missing view.
   */
  @NonNull
  public static FragmentMainHomeOperationFormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_data;
      LinearLayoutCompat btnData = ViewBindings.findChildViewById(rootView, id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.btn_inspection;
      LinearLayoutCompat btnInspection = ViewBindings.findChildViewById(rootView, id);
      if (btnInspection == null) {
        break missingId;
      }

      id = R.id.btn_inspection_task;
      LinearLayoutCompat btnInspectionTask = ViewBindings.findChildViewById(rootView, id);
      if (btnInspectionTask == null) {
        break missingId;
      }

      id = R.id.btn_maintain;
      LinearLayoutCompat btnMaintain = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintain == null) {
        break missingId;
      }

      id = R.id.btn_order;
      LinearLayoutCompat btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      // findChildViewById looks only at the root's descendants, so the root is cast directly; a
      // root of another type throws ClassCastException here.
      LinearLayoutCompat coordinatorLayout = (LinearLayoutCompat) rootView;

      id = R.id.recycler_model_view;
      RecyclerView recyclerModelView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerModelView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_inspection_all;
      TextView tvInspectionAll = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionAll == null) {
        break missingId;
      }

      id = R.id.tv_inspection_ing;
      TextView tvInspectionIng = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectionIng == null) {
        break missingId;
      }

      id = R.id.tv_maintain_all;
      TextView tvMaintainAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainAll == null) {
        break missingId;
      }

      id = R.id.tv_maintain_dispatch;
      TextView tvMaintainDispatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainDispatch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups have succeeded.
      return new FragmentMainHomeOperationFormalBinding((LinearLayoutCompat) rootView, appbarLayout,
          btnData, btnInspection, btnInspectionTask, btnMaintain, btnOrder, coordinatorLayout,
          recyclerModelView, tabLayout, toolbar, tvInspectionAll, tvInspectionIng, tvMaintainAll,
          tvMaintainDispatch, viewPager);
    }
    // Converts the id kept from the failed step into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
