package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashDeliveryTypeSelector;

/** View binding for layout dialog_cart_details_select_address, in the shape AGP generates it. */
public final class DialogCartDetailsSelectAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final GoulashDeliveryTypeSelector selectorDeliveryTypes;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final TextView btnShowMore;

  @NonNull
  public final GoulashButton btnAddNewAddress;

  @NonNull
  public final FrameLayout layoutLoading;

  private DialogCartDetailsSelectAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvHint,
      @NonNull GoulashDeliveryTypeSelector selectorDeliveryTypes,
      @NonNull RecyclerView rvAddresses,
      @NonNull TextView btnShowMore,
      @NonNull GoulashButton btnAddNewAddress,
      @NonNull FrameLayout layoutLoading) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvHint = tvHint;
    this.selectorDeliveryTypes = selectorDeliveryTypes;
    this.rvAddresses = rvAddresses;
    this.btnShowMore = btnShowMore;
    this.btnAddNewAddress = btnAddNewAddress;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartDetailsSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartDetailsSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching
    // happens separately below, and the root is returned either way.
    View root = inflater.inflate(R.layout.dialog_cart_details_select_address, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartDetailsSelectAddressBinding bind(@NonNull View rootView) {
    // Views are checked in field order, tv_title through layout_loading. If several are missing,
    // only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.selector_delivery_types;
      // The result is cast to the declared type at this assignment. A view with this ID but
      // another class throws ClassCastException here, not the missing-view error.
      GoulashDeliveryTypeSelector selectorDeliveryTypes = ViewBindings.findChildViewById(rootView, id);
      if (selectorDeliveryTypes == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.btn_show_more;
      TextView btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.btn_add_new_address;
      GoulashButton btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // Every field must be non-null before construction. The root must be a ConstraintLayout even
      // though the lookups never check its type.
      return new DialogCartDetailsSelectAddressBinding((ConstraintLayout) rootView, tvTitle, tvHint, selectorDeliveryTypes, rvAddresses, btnShowMore, btnAddNewAddress, layoutLoading);
    }
    // id still holds the ID that failed. Reaching here without a break is not possible, because
    // the block returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
