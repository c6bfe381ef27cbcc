/*
 * Gives typed access to the views of the fragment_main_home_user layout. Its ConstraintLayout root
 * holds two cards, a RecyclerView, a NestedScrollView, a tab layout with a ViewPager2, a toolbar
 * and two AutoSizeTextView fields. Callers inflate through either inflate overload, which both end
 * in bind. bind locates each child by id in order and throws on the first one missing. Otherwise
 * it returns a holder whose fields stay fixed for the tree they were read from.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.valdazo.longhuangf.R;

/**
 * The holder keeps references only; it never re-queries the tree, so it stays tied to the root
 * passed to bind.
 */
public final class FragmentMainHomeUserBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; reached from outside through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardMyOrder;

  @NonNull
  public final MaterialCardView cardRealNameSigning;

  /**
   * The root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerPowerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabStatisticsLayout;

  @NonNull
  public final BoxToolbar toolbar;

  /**
   * Required like every other field: bind throws if tv_co2 is absent.
   */
  @NonNull
  public final AutoSizeTextView tvCo2;

  @NonNull
  public final AutoSizeTextView tvTree;

  @NonNull
  public final ViewPager2 viewStatisticsPager;

  /**
   * Only bind constructs instances, after confirming each argument is non-null.
   */
  private FragmentMainHomeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardMyOrder, @NonNull MaterialCardView cardRealNameSigning,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull RecyclerView recyclerPowerView,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tabStatisticsLayout,
      @NonNull BoxToolbar toolbar, @NonNull AutoSizeTextView tvCo2, @NonNull AutoSizeTextView tvTree,
      @NonNull ViewPager2 viewStatisticsPager) {
    this.rootView = rootView;
    this.cardMyOrder = cardMyOrder;
    this.cardRealNameSigning = cardRealNameSigning;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerPowerView = recyclerPowerView;
    this.scrollView = scrollView;
    this.tabStatisticsLayout = tabStatisticsLayout;
    this.toolbar = toolbar;
    this.tvCo2 = tvCo2;
    this.tvTree = tvTree;
    this.viewStatisticsPager = viewStatisticsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_main_home_user, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups in declaration order, stopping at the first miss. For example, if card_my_order
   * and card_real_name_signing are found but scroll_view is not, id is R.id.scroll_view when the
   * block ends, and that id is reported regardless of later missing views.
   */
  @NonNull
  public static FragmentMainHomeUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.card_my_order;
      MaterialCardView cardMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardMyOrder == null) {
        break missingId;
      }

      id = R.id.card_real_name_signing;
      MaterialCardView cardRealNameSigning = ViewBindings.findChildViewById(rootView, id);
      if (cardRealNameSigning == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById searches only the root's descendants; a root
      // of another type throws ClassCastException before any later lookup runs.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_power_view;
      RecyclerView recyclerPowerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPowerView == null) {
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

      id = R.id.tv_tree;
      AutoSizeTextView tvTree = ViewBindings.findChildViewById(rootView, id);
      if (tvTree == null) {
        break missingId;
      }

      id = R.id.view_statistics_pager;
      ViewPager2 viewStatisticsPager = ViewBindings.findChildViewById(rootView, id);
      if (viewStatisticsPager == null) {
        break missingId;
      }

      // Reached only after every required view is found; the root is cast again for the private
      // root field.
      return new FragmentMainHomeUserBinding((ConstraintLayout) rootView, cardMyOrder,
          cardRealNameSigning, coordinatorLayout, recyclerPowerView, scrollView, tabStatisticsLayout,
          toolbar, tvCo2, tvTree, viewStatisticsPager);
    }
    // Turns the stored id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
