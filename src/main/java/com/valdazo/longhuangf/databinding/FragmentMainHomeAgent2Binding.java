/*
 * Inflates the agent home layout and wraps nineteen required child views under a
 * LinearLayoutCompat root: five cards, five recycler views, an OrderCountNewView, a
 * SmartRefreshLayout, a NestedScrollView, a BoxToolbar and five AutoSizeTextViews. Callers use
 * either inflate overload or call bind directly on an already inflated view. Every path ends in
 * bind, which resolves each child by id in a fixed order. The holder's fields are final and filled
 * only when all nineteen lookups succeed, so no field of a returned holder is null.
 */
package com.valdazo.longhuangf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevia.core.toolbar.BoxToolbar;
import com.zenrevia.core.widget.autoSize.AutoSizeTextView;
import com.google.android.material.card.MaterialCardView;
import com.valdazo.longhuangf.R;
import com.valdazo.longhuangf.modules.main.view.OrderCountNewView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainHomeAgent2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView layoutGroup;

  @NonNull
  public final MaterialCardView layoutIndex;

  @NonNull
  public final MaterialCardView layoutIndustry;

  @NonNull
  public final MaterialCardView layoutOrder;

  @NonNull
  public final MaterialCardView layoutUser;

  @NonNull
  public final OrderCountNewView orderCountView;

  @NonNull
  public final RecyclerView recyclerGroupView;

  @NonNull
  public final RecyclerView recyclerIndexView;

  @NonNull
  public final RecyclerView recyclerIndustryView;

  @NonNull
  public final RecyclerView recyclerPowerView;

  @NonNull
  public final RecyclerView recyclerUserView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BoxToolbar toolbar;

  @NonNull
  public final AutoSizeTextView tvDai;

  @NonNull
  public final AutoSizeTextView tvDls;

  @NonNull
  public final AutoSizeTextView tvEnter;

  @NonNull
  public final AutoSizeTextView tvName;

  @NonNull
  public final AutoSizeTextView tvOver;

  /**
   * Only bind calls this private constructor, and only after every argument has been checked for
   * null. That check is what backs the NonNull annotations on the public fields.
   */
  private FragmentMainHomeAgent2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView layoutGroup, @NonNull MaterialCardView layoutIndex,
      @NonNull MaterialCardView layoutIndustry, @NonNull MaterialCardView layoutOrder,
      @NonNull MaterialCardView layoutUser, @NonNull OrderCountNewView orderCountView,
      @NonNull RecyclerView recyclerGroupView, @NonNull RecyclerView recyclerIndexView,
      @NonNull RecyclerView recyclerIndustryView, @NonNull RecyclerView recyclerPowerView,
      @NonNull RecyclerView recyclerUserView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull BoxToolbar toolbar, @NonNull AutoSizeTextView tvDai,
      @NonNull AutoSizeTextView tvDls, @NonNull AutoSizeTextView tvEnter, @NonNull AutoSizeTextView tvName,
      @NonNull AutoSizeTextView tvOver) {
    this.rootView = rootView;
    this.layoutGroup = layoutGroup;
    this.layoutIndex = layoutIndex;
    this.layoutIndustry = layoutIndustry;
    this.layoutOrder = layoutOrder;
    this.layoutUser = layoutUser;
    this.orderCountView = orderCountView;
    this.recyclerGroupView = recyclerGroupView;
    this.recyclerIndexView = recyclerIndexView;
    this.recyclerIndustryView = recyclerIndustryView;
    this.recyclerPowerView = recyclerPowerView;
    this.recyclerUserView = recyclerUserView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvDai = tvDai;
    this.tvDls = tvDls;
    this.tvEnter = tvEnter;
    this.tvName = tvName;
    this.tvOver = tvOver;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeAgent2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so container-dependent layout attributes of the root are not turned
    // into layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeAgent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the inflated root, which bind needs,
    // rather than the parent. The parent, when present, is still used to build layout parameters.
    // If attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_main_home_agent2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeAgent2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id first and then searches for it, so a break leaves id pointing at the
    // failing view. For example, if the five cards and order_count_view resolve but
    // recycler_group_view does not, the block exits with id equal to R.id.recycler_group_view, and
    // the remaining twelve lookups are skipped.
    missingId: {
      id = R.id.layout_group;
      MaterialCardView layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_index;
      MaterialCardView layoutIndex = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndex == null) {
        break missingId;
      }

      id = R.id.layout_industry;
      MaterialCardView layoutIndustry = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndustry == null) {
        break missingId;
      }

      id = R.id.layout_order;
      MaterialCardView layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layout_user;
      MaterialCardView layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.order_count_view;
      // The lookup returns whatever view has this id, cast to the declared type. A different
      // widget type under order_count_view fails here with ClassCastException instead of taking
      // the missing-id path.
      OrderCountNewView orderCountView = ViewBindings.findChildViewById(rootView, id);
      if (orderCountView == null) {
        break missingId;
      }

      id = R.id.recycler_group_view;
      RecyclerView recyclerGroupView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroupView == null) {
        break missingId;
      }

      id = R.id.recycler_index_view;
      RecyclerView recyclerIndexView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIndexView == null) {
        break missingId;
      }

      id = R.id.recycler_industry_view;
      RecyclerView recyclerIndustryView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIndustryView == null) {
        break missingId;
      }

      id = R.id.recycler_power_view;
      RecyclerView recyclerPowerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPowerView == null) {
        break missingId;
      }

      id = R.id.recycler_user_view;
      RecyclerView recyclerUserView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUserView == null) {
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

      id = R.id.toolbar;
      BoxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The five text views are looked up last, in the order tv_dai, tv_dls, tv_enter, tv_name,
      // tv_over. That order decides which one is reported when several are missing.
      id = R.id.tv_dai;
      AutoSizeTextView tvDai = ViewBindings.findChildViewById(rootView, id);
      if (tvDai == null) {
        break missingId;
      }

      id = R.id.tv_dls;
      AutoSizeTextView tvDls = ViewBindings.findChildViewById(rootView, id);
      if (tvDls == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      AutoSizeTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_over;
      AutoSizeTextView tvOver = ViewBindings.findChildViewById(rootView, id);
      if (tvOver == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a LinearLayoutCompat passes
      // every lookup above and then fails here with ClassCastException.
      return new FragmentMainHomeAgent2Binding((LinearLayoutCompat) rootView, layoutGroup,
          layoutIndex, layoutIndustry, layoutOrder, layoutUser, orderCountView, recyclerGroupView,
          recyclerIndexView, recyclerIndustryView, recyclerPowerView, recyclerUserView, refreshLayout,
          scrollView, toolbar, tvDai, tvDls, tvEnter, tvName, tvOver);
    }
    // getResourceName turns the failing integer id into a package:type/entry string, so the
    // message shows the view's resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
