/*
 * Holds typed references to the views of the fragment_main_home_agent layout, so callers do not
 * need findViewById calls of their own. Either inflate overload inflates that layout and passes
 * the new root to bind. Bind looks up every required child by ID, casts the root to
 * ConstraintLayout and hands all of them to the private constructor. A binding is built only when
 * every lookup succeeds, so each public field is non-null; if any view is absent, bind throws
 * instead. The object keeps no state beyond these final references.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.modules.main.view.OrderTimelineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainHomeAgentBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind stores the same object in coordinatorLayout, so the two
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnMaintainComplete, btnToBeMaintain, btnUnderMaintain, cardMaintain, tvCo2 and tvLvZhi have
   * no counterpart in FragmentMainHomeIndustryBinding, so code written against both bindings can
   * rely only on the fields they share.
   */
  @NonNull
  public final MaterialButton btnMaintainComplete;

  /**
   * btnPowerAll through btnPowerWarning are LinearLayoutCompat containers, not MaterialButtons, so
   * button-specific APIs are not available on them.
   */
  @NonNull
  public final LinearLayoutCompat btnPowerAll;

  @NonNull
  public final LinearLayoutCompat btnPowerOnline;

  @NonNull
  public final LinearLayoutCompat btnPowerWait;

  @NonNull
  public final LinearLayoutCompat btnPowerWarning;

  @NonNull
  public final MaterialButton btnSuper;

  @NonNull
  public final MaterialButton btnToBeMaintain;

  @NonNull
  public final MaterialButton btnUnderMaintain;

  @NonNull
  public final MaterialCardView cardMaintain;

  @NonNull
  public final MaterialCardView cardSuper;

  /**
   * Not a separately found child: bind fills it with the root itself cast to ConstraintLayout, so
   * it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final OrderTimelineView orderTimelineView;

  @NonNull
  public final RecyclerView recyclerModelView;

  @NonNull
  public final RecyclerView recyclerPowerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabStatisticsLayout;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final AutoSizeTextView tvCo2;

  @NonNull
  public final AutoSizeTextView tvLvZhi;

  @NonNull
  public final AutoSizeTextView tvPowerAll;

  @NonNull
  public final AutoSizeTextView tvPowerOnline;

  @NonNull
  public final AutoSizeTextView tvPowerWait;

  @NonNull
  public final AutoSizeTextView tvPowerWarning;

  @NonNull
  public final ViewPager2 viewStatisticsPager;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument; the constructor itself only stores references and does no checking.
   */
  private FragmentMainHomeAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMaintainComplete, @NonNull LinearLayoutCompat btnPowerAll,
      @NonNull LinearLayoutCompat btnPowerOnline, @NonNull LinearLayoutCompat btnPowerWait,
      @NonNull LinearLayoutCompat btnPowerWarning, @NonNull MaterialButton btnSuper,
      @NonNull MaterialButton btnToBeMaintain, @NonNull MaterialButton btnUnderMaintain,
      @NonNull MaterialCardView cardMaintain, @NonNull MaterialCardView cardSuper,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull OrderTimelineView orderTimelineView,
      @NonNull RecyclerView recyclerModelView, @NonNull RecyclerView recyclerPowerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabStatisticsLayout, @NonNull BoxToolbar toolbar,
      @NonNull AutoSizeTextView tvCo2, @NonNull AutoSizeTextView tvLvZhi,
      @NonNull AutoSizeTextView tvPowerAll, @NonNull AutoSizeTextView tvPowerOnline,
      @NonNull AutoSizeTextView tvPowerWait, @NonNull AutoSizeTextView tvPowerWarning,
      @NonNull ViewPager2 viewStatisticsPager) {
    this.rootView = rootView;
    this.btnMaintainComplete = btnMaintainComplete;
    this.btnPowerAll = btnPowerAll;
    this.btnPowerOnline = btnPowerOnline;
    this.btnPowerWait = btnPowerWait;
    this.btnPowerWarning = btnPowerWarning;
    this.btnSuper = btnSuper;
    this.btnToBeMaintain = btnToBeMaintain;
    this.btnUnderMaintain = btnUnderMaintain;
    this.cardMaintain = cardMaintain;
    this.cardSuper = cardSuper;
    this.coordinatorLayout = coordinatorLayout;
    this.orderTimelineView = orderTimelineView;
    this.recyclerModelView = recyclerModelView;
    this.recyclerPowerView = recyclerPowerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tabStatisticsLayout = tabStatisticsLayout;
    this.toolbar = toolbar;
    this.tvCo2 = tvCo2;
    this.tvLvZhi = tvLvZhi;
    this.tvPowerAll = tvPowerAll;
    this.tvPowerOnline = tvPowerOnline;
    this.tvPowerWait = tvPowerWait;
    this.tvPowerWarning = tvPowerWarning;
    this.viewStatisticsPager = viewStatisticsPager;
  }

  /**
   * Satisfies ViewBinding; the returned view is identical to coordinatorLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentMainHomeAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand, so bind receives the
   * layout's own root rather than the parent; a non-null parent still lets the inflater build
   * layout params suited to it.
   */
  @NonNull
  public static FragmentMainHomeAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_home_agent, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; rootView must be a ConstraintLayout, and every
   * required ID must be present among its descendants.
   */
  @NonNull
  public static FragmentMainHomeAgentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block ends in a return, so control reaches the lines after it only through a
    // break, and id then holds the ID whose lookup failed.
    missingId: {
      // id is reassigned before each lookup so that it names the failing view after a break; for
      // example, if only tv_co2 is absent, every earlier lookup passes, id is left at R.id.tv_co2,
      // and the message names that ID.
      id = R.id.btn_maintain_complete;
      MaterialButton btnMaintainComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintainComplete == null) {
        break missingId;
      }

      id = R.id.btn_power_all;
      LinearLayoutCompat btnPowerAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerAll == null) {
        break missingId;
      }

      id = R.id.btn_power_online;
      LinearLayoutCompat btnPowerOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerOnline == null) {
        break missingId;
      }

      id = R.id.btn_power_wait;
      LinearLayoutCompat btnPowerWait = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerWait == null) {
        break missingId;
      }

      id = R.id.btn_power_warning;
      LinearLayoutCompat btnPowerWarning = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerWarning == null) {
        break missingId;
      }

      id = R.id.btn_super;
      MaterialButton btnSuper = ViewBindings.findChildViewById(rootView, id);
      if (btnSuper == null) {
        break missingId;
      }

      id = R.id.btn_to_be_maintain;
      MaterialButton btnToBeMaintain = ViewBindings.findChildViewById(rootView, id);
      if (btnToBeMaintain == null) {
        break missingId;
      }

      id = R.id.btn_under_maintain;
      MaterialButton btnUnderMaintain = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderMaintain == null) {
        break missingId;
      }

      id = R.id.card_maintain;
      MaterialCardView cardMaintain = ViewBindings.findChildViewById(rootView, id);
      if (cardMaintain == null) {
        break missingId;
      }

      id = R.id.card_super;
      MaterialCardView cardSuper = ViewBindings.findChildViewById(rootView, id);
      if (cardSuper == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, because findChildViewById looks among
      // descendants and would not return the root; a root of another type throws
      // ClassCastException here, after the earlier lookups have passed.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.order_timeline_view;
      OrderTimelineView orderTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (orderTimelineView == null) {
        break missingId;
      }

      id = R.id.recycler_model_view;
      RecyclerView recyclerModelView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerModelView == null) {
        break missingId;
      }

      id = R.id.recycler_power_view;
      RecyclerView recyclerPowerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPowerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_statistics_layout;
      TabLayout tabStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabStatisticsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_co2;
      AutoSizeTextView tvCo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2 == null) {
        break missingId;
      }

      id = R.id.tv_lv_zhi;
      AutoSizeTextView tvLvZhi = ViewBindings.findChildViewById(rootView, id);
      if (tvLvZhi == null) {
        break missingId;
      }

      id = R.id.tv_power_all;
      AutoSizeTextView tvPowerAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerAll == null) {
        break missingId;
      }

      id = R.id.tv_power_online;
      AutoSizeTextView tvPowerOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOnline == null) {
        break missingId;
      }

      id = R.id.tv_power_wait;
      AutoSizeTextView tvPowerWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerWait == null) {
        break missingId;
      }

      id = R.id.tv_power_warning;
      AutoSizeTextView tvPowerWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerWarning == null) {
        break missingId;
      }

      id = R.id.view_statistics_pager;
      ViewPager2 viewStatisticsPager = ViewBindings.findChildViewById(rootView, id);
      if (viewStatisticsPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; casting rootView again yields the same object
      // already stored in coordinatorLayout.
      return new FragmentMainHomeAgentBinding((ConstraintLayout) rootView, btnMaintainComplete,
          btnPowerAll, btnPowerOnline, btnPowerWait, btnPowerWarning, btnSuper, btnToBeMaintain,
          btnUnderMaintain, cardMaintain, cardSuper, coordinatorLayout, orderTimelineView,
          recyclerModelView, recyclerPowerView, refreshLayout, scrollView, tabStatisticsLayout,
          toolbar, tvCo2, tvLvZhi, tvPowerAll, tvPowerOnline, tvPowerWait, tvPowerWarning,
          viewStatisticsPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, ending for example in
    // id/tv_co2, so the message shows which view the layout lacks; throwing means callers never
    // receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
