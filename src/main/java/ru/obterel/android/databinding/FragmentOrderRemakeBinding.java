package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;
import ru.obterel.android.view.component.order.OrderStatusInfo;

/** View binding for layout fragment_order_remake, in the shape AGP generates it. */
public final class FragmentOrderRemakeBinding implements ViewBinding {
  /**
   * Private; getRoot() returns this same LinearLayout, the view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashToolbar toolbarOrderLayout;

  @NonNull
  public final NestedScrollView orderMainScroll;

  @NonNull
  public final ConstraintLayout mapConstraint;

  /**
   * Nested binding for the include with ID map_layout. Its own required views are checked when
   * bind wraps the include.
   */
  @NonNull
  public final LayoutOrderMapBinding mapLayout;

  @NonNull
  public final MaterialButton orderCourierButton;

  @NonNull
  public final ImageView ivUserBrivoNo;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final MaterialButton notificationButton;

  /**
   * Found by ID like any other view. Only presence and the declared class are checked, not any
   * state of the status view.
   */
  @NonNull
  public final OrderStatusInfo orderStatusesLayout;

  @NonNull
  public final LinearLayout orderAddressLayout;

  @NonNull
  public final TextView orderDeliveryType;

  @NonNull
  public final TextView orderAddress;

  @NonNull
  public final TextView orderAddressPostfix;

  @NonNull
  public final MaterialButton orderTipsButton;

  @NonNull
  public final MaterialButton orderCancelButton;

  @NonNull
  public final MaterialButton orderContactButton;

  @NonNull
  public final TextView titleCancelOrder;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView titleSale;

  @NonNull
  public final TextView sale;

  @NonNull
  public final TextView titleBonusesGained;

  @NonNull
  public final TextView bonusesGained;

  @NonNull
  public final LinearLayout cntrPaidDelivery;

  @NonNull
  public final TextView paidDeliveryPrice;

  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final RecyclerView additionalRecyclerView;

  /**
   * Nested binding for the include with ID shimmer. It is the last lookup in bind, so a top-level
   * ID missing earlier is always reported before anything inside the shimmer layout.
   */
  @NonNull
  public final LayoutOrderShimmerBinding shimmer;

  private FragmentOrderRemakeBinding(@NonNull LinearLayout rootView,
      @NonNull GoulashToolbar toolbarOrderLayout,
      @NonNull NestedScrollView orderMainScroll,
      @NonNull ConstraintLayout mapConstraint,
      @NonNull LayoutOrderMapBinding mapLayout,
      @NonNull MaterialButton orderCourierButton,
      @NonNull ImageView ivUserBrivoNo,
      @NonNull LinearLayout notification,
      @NonNull ImageView notificationIcon,
      @NonNull TextView notificationTitle,
      @NonNull MaterialButton notificationButton,
      @NonNull OrderStatusInfo orderStatusesLayout,
      @NonNull LinearLayout orderAddressLayout,
      @NonNull TextView orderDeliveryType,
      @NonNull TextView orderAddress,
      @NonNull TextView orderAddressPostfix,
      @NonNull MaterialButton orderTipsButton,
      @NonNull MaterialButton orderCancelButton,
      @NonNull MaterialButton orderContactButton,
      @NonNull TextView titleCancelOrder,
      @NonNull RecyclerView orderRecyclerView,
      @NonNull TextView totalPrice,
      @NonNull TextView titleSale,
      @NonNull TextView sale,
      @NonNull TextView titleBonusesGained,
      @NonNull TextView bonusesGained,
      @NonNull LinearLayout cntrPaidDelivery,
      @NonNull TextView paidDeliveryPrice,
      @NonNull TextView finalPrice,
      @NonNull RecyclerView additionalRecyclerView,
      @NonNull LayoutOrderShimmerBinding shimmer) {
    this.rootView = rootView;
    this.toolbarOrderLayout = toolbarOrderLayout;
    this.orderMainScroll = orderMainScroll;
    this.mapConstraint = mapConstraint;
    this.mapLayout = mapLayout;
    this.orderCourierButton = orderCourierButton;
    this.ivUserBrivoNo = ivUserBrivoNo;
    this.notification = notification;
    this.notificationIcon = notificationIcon;
    this.notificationTitle = notificationTitle;
    this.notificationButton = notificationButton;
    this.orderStatusesLayout = orderStatusesLayout;
    this.orderAddressLayout = orderAddressLayout;
    this.orderDeliveryType = orderDeliveryType;
    this.orderAddress = orderAddress;
    this.orderAddressPostfix = orderAddressPostfix;
    this.orderTipsButton = orderTipsButton;
    this.orderCancelButton = orderCancelButton;
    this.orderContactButton = orderContactButton;
    this.titleCancelOrder = titleCancelOrder;
    this.orderRecyclerView = orderRecyclerView;
    this.totalPrice = totalPrice;
    this.titleSale = titleSale;
    this.sale = sale;
    this.titleBonusesGained = titleBonusesGained;
    this.bonusesGained = bonusesGained;
    this.cntrPaidDelivery = cntrPaidDelivery;
    this.paidDeliveryPrice = paidDeliveryPrice;
    this.finalPrice = finalPrice;
    this.additionalRecyclerView = additionalRecyclerView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRemakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRemakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the view is added separately below. When
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_order_remake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRemakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirty lookups run in field order and the first miss ends the block. id always holds the ID
    // just searched, so the exception names that view. For example, if map_constraint is absent,
    // the message ends in id/map_constraint and no later ID is tried.
    missingId: {
      id = R.id.toolbar_order_layout;
      // Each result is cast to its declared type on assignment. A view of another class under the
      // ID throws ClassCastException rather than taking the missing-ID path.
      GoulashToolbar toolbarOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrderLayout == null) {
        break missingId;
      }

      id = R.id.order_main_scroll;
      NestedScrollView orderMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (orderMainScroll == null) {
        break missingId;
      }

      id = R.id.map_constraint;
      ConstraintLayout mapConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mapConstraint == null) {
        break missingId;
      }

      id = R.id.map_layout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      // The map include is bound before order_courier_button and the later IDs are searched. A
      // view missing inside it throws from LayoutOrderMapBinding.bind, not from the block below.
      LayoutOrderMapBinding binding_mapLayout = LayoutOrderMapBinding.bind(mapLayout);

      id = R.id.order_courier_button;
      MaterialButton orderCourierButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCourierButton == null) {
        break missingId;
      }

      id = R.id.iv_user_brivo_no;
      ImageView ivUserBrivoNo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBrivoNo == null) {
        break missingId;
      }

      id = R.id.notification;
      LinearLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notification_button;
      MaterialButton notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.order_statuses_layout;
      OrderStatusInfo orderStatusesLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusesLayout == null) {
        break missingId;
      }

      id = R.id.order_address_layout;
      LinearLayout orderAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressLayout == null) {
        break missingId;
      }

      id = R.id.order_delivery_type;
      TextView orderDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryType == null) {
        break missingId;
      }

      id = R.id.order_address;
      TextView orderAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderAddress == null) {
        break missingId;
      }

      id = R.id.order_address_postfix;
      TextView orderAddressPostfix = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressPostfix == null) {
        break missingId;
      }

      id = R.id.order_tips_button;
      MaterialButton orderTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (orderTipsButton == null) {
        break missingId;
      }

      id = R.id.order_cancel_button;
      MaterialButton orderCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelButton == null) {
        break missingId;
      }

      id = R.id.order_contact_button;
      MaterialButton orderContactButton = ViewBindings.findChildViewById(rootView, id);
      if (orderContactButton == null) {
        break missingId;
      }

      id = R.id.title_cancel_order;
      TextView titleCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleCancelOrder == null) {
        break missingId;
      }

      id = R.id.order_recycler_view;
      RecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.title_sale;
      TextView titleSale = ViewBindings.findChildViewById(rootView, id);
      if (titleSale == null) {
        break missingId;
      }

      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      id = R.id.title_bonuses_gained;
      TextView titleBonusesGained = ViewBindings.findChildViewById(rootView, id);
      if (titleBonusesGained == null) {
        break missingId;
      }

      id = R.id.bonuses_gained;
      TextView bonusesGained = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGained == null) {
        break missingId;
      }

      id = R.id.cntr_paid_delivery;
      LinearLayout cntrPaidDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cntrPaidDelivery == null) {
        break missingId;
      }

      id = R.id.paid_delivery_price;
      TextView paidDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (paidDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.final_price;
      TextView finalPrice = ViewBindings.findChildViewById(rootView, id);
      if (finalPrice == null) {
        break missingId;
      }

      id = R.id.additional_recycler_view;
      RecyclerView additionalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (additionalRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The shimmer include is only bound after every top-level view has been found.
      LayoutOrderShimmerBinding binding_shimmer = LayoutOrderShimmerBinding.bind(shimmer);

      // All references passed here are non-null. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentOrderRemakeBinding((LinearLayout) rootView, toolbarOrderLayout, orderMainScroll, mapConstraint, binding_mapLayout, orderCourierButton, ivUserBrivoNo, notification, notificationIcon, notificationTitle, notificationButton, orderStatusesLayout, orderAddressLayout, orderDeliveryType, orderAddress, orderAddressPostfix, orderTipsButton, orderCancelButton, orderContactButton, titleCancelOrder, orderRecyclerView, totalPrice, titleSale, sale, titleBonusesGained, bonusesGained, cntrPaidDelivery, paidDeliveryPrice, finalPrice, additionalRecyclerView, binding_shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through break missingId; getResourceName gives the full name, in the form
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
