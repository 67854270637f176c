package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress;
import ru.obterel.android.feature.cart.details.view_components.CartDetailsDeliveryTimeRadioButton;
import ru.obterel.android.view.component.InterceptConstraintLayout;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashDeliveryTypeSelector;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding для layout экрана корзины.
 */
public final class CartDetailsBinding implements ViewBinding {

    /**
     * Root view passed to bind(); the cast in bind() requires it to be an
     * InterceptConstraintLayout, otherwise a ClassCastException is thrown after all lookups
     * succeed.
     */
    private final InterceptConstraintLayout root;

    /**
     * All fields below are looked up by id under the root and are never null once bind() returns,
     * because a missing view throws instead.
     */
    @NonNull
    public final CartDetailsAddress addressView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView deliveryTitleView;

    @NonNull
    public final TextView deliveryPriceView;

    /**
     * Goulash Button (id: checkout_button)
     */
    @NonNull
    public final GoulashButton checkoutButton;

    @NonNull
    public final CartDetailsDeliveryTimeRadioButton firstDeliveryTimeButton;

    @NonNull
    public final CartDetailsDeliveryTimeRadioButton secondDeliveryTimeButton;

    /**
     * Goulash Button (id: edit_button)
     */
    @NonNull
    public final GoulashButton editButton;

    /**
     * Goulash Button (id: apply_button)
     */
    @NonNull
    public final GoulashButton applyButton;

    /**
     * Bound to id delivery_price, not a total id; keep this pairing in mind when renaming layout
     * ids.
     */
    @NonNull
    public final TextView totalView;

    /**
     * Card view (id: cart_details_items_layout)
     */
    @NonNull
    public final MaterialCardView cardView;

    /**
     * Layout (id: container_layout)
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Layout (id: first_row_layout)
     */
    @NonNull
    public final LinearLayout firstRowLayout;

    /**
     * Layout (id: second_row_layout)
     */
    @NonNull
    public final LinearLayout secondRowLayout;

    @NonNull
    public final GoulashDeliveryTypeSelector deliveryTypeSelector;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final TextView hintView;

    /**
     * View (id: divider_view)
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final GoulashInputLayout commentLayout;

    /**
     * App layout (id: manage_promo_layout)
     */
    @NonNull
    public final FrameBinding promoBinding;

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final TextView noticeView;

    /**
     * Bound to id container; it is a FragmentContainerView, so fragments placed in it are managed
     * by the FragmentManager, not by this binding.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final RecyclerView itemsList;

    /**
     * Bound to id scrollView, the one camelCase id in this screen; renaming it in the layout
     * breaks this lookup.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * App layout (id: bottom_panel_layout)
     */
    @NonNull
    public final SkeletonLoaderBinding footerBinding;

    /**
     * Goulash Toolbar (id: toolbar)
     */
    @NonNull
    public final GoulashToolbar toolbar;

    @NonNull
    public final TextView bottomLabelView;

    @NonNull
    public final TextView bottomValueView;

    @NonNull
    public final TextView bottomTotalView;

    @NonNull
    public final TextView bottomHintView;

    @NonNull
    public final TextView bottomNoticeView;

    @NonNull
    public final TextView bottomExtraView;

    @NonNull
    public final TextView bottomFootnoteView;

    /**
     * Only bind() calls this; the argument order must match the call there exactly, since many
     * neighbouring parameters share the type TextView and a swap would compile silently.
     */
    private CartDetailsBinding(@NonNull InterceptConstraintLayout root,
            @NonNull CartDetailsAddress addressView, @NonNull TextView titleView,
            @NonNull TextView priceView, @NonNull TextView deliveryTitleView,
            @NonNull TextView deliveryPriceView, @NonNull GoulashButton checkoutButton,
            @NonNull CartDetailsDeliveryTimeRadioButton firstDeliveryTimeButton,
            @NonNull CartDetailsDeliveryTimeRadioButton secondDeliveryTimeButton,
            @NonNull GoulashButton editButton, @NonNull GoulashButton applyButton,
            @NonNull TextView totalView, @NonNull MaterialCardView cardView,
            @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout firstRowLayout,
            @NonNull LinearLayout secondRowLayout,
            @NonNull GoulashDeliveryTypeSelector deliveryTypeSelector, @NonNull TextView noteView,
            @NonNull TextView hintView, @NonNull View dividerView,
            @NonNull GoulashInputLayout commentLayout, @NonNull FrameBinding promoBinding,
            @NonNull TextView summaryView, @NonNull TextView noticeView,
            @NonNull FragmentContainerView fragmentContainer, @NonNull RecyclerView itemsList,
            @NonNull NestedScrollView scrollView, @NonNull SkeletonLoaderBinding footerBinding,
            @NonNull GoulashToolbar toolbar, @NonNull TextView bottomLabelView,
            @NonNull TextView bottomValueView, @NonNull TextView bottomTotalView,
            @NonNull TextView bottomHintView, @NonNull TextView bottomNoticeView,
            @NonNull TextView bottomExtraView, @NonNull TextView bottomFootnoteView) {
        this.root = root;
        this.addressView = addressView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.deliveryTitleView = deliveryTitleView;
        this.deliveryPriceView = deliveryPriceView;
        this.checkoutButton = checkoutButton;
        this.firstDeliveryTimeButton = firstDeliveryTimeButton;
        this.secondDeliveryTimeButton = secondDeliveryTimeButton;
        this.editButton = editButton;
        this.applyButton = applyButton;
        this.totalView = totalView;
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.deliveryTypeSelector = deliveryTypeSelector;
        this.noteView = noteView;
        this.hintView = hintView;
        this.dividerView = dividerView;
        this.commentLayout = commentLayout;
        this.promoBinding = promoBinding;
        this.summaryView = summaryView;
        this.noticeView = noticeView;
        this.fragmentContainer = fragmentContainer;
        this.itemsList = itemsList;
        this.scrollView = scrollView;
        this.footerBinding = footerBinding;
        this.toolbar = toolbar;
        this.bottomLabelView = bottomLabelView;
        this.bottomValueView = bottomValueView;
        this.bottomTotalView = bottomTotalView;
        this.bottomHintView = bottomHintView;
        this.bottomNoticeView = bottomNoticeView;
        this.bottomExtraView = bottomExtraView;
        this.bottomFootnoteView = bottomFootnoteView;
    }

    @Override
    @NonNull
    public InterceptConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required child in field order and throws on the first missing one, so a layout
     * lacking several ids reports only the earliest of them in this sequence.
     */
    @NonNull
    public static CartDetailsBinding bind(@NonNull View rootView) {
        // Reused for every lookup so the exception message can name the id that failed.
        int id;
        id = R.id.add_address_view;
        CartDetailsAddress addressView = ViewBindings.findChildViewById(rootView, id);
        if (addressView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cart_details_title;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cart_details_price;
        TextView priceView = ViewBindings.findChildViewById(rootView, id);
        if (priceView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cart_details_delivery_title;
        TextView deliveryTitleView = ViewBindings.findChildViewById(rootView, id);
        if (deliveryTitleView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cart_details_delivery_price;
        TextView deliveryPriceView = ViewBindings.findChildViewById(rootView, id);
        if (deliveryPriceView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.checkout_button;
        GoulashButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
        if (checkoutButton == null) {
            throw missingId(rootView, id);
        }

        id = R.id.delivery_time_first_button;
        CartDetailsDeliveryTimeRadioButton firstDeliveryTimeButton = ViewBindings
                .findChildViewById(rootView, id);
        if (firstDeliveryTimeButton == null) {
            throw missingId(rootView, id);
        }

        id = R.id.delivery_time_second_button;
        CartDetailsDeliveryTimeRadioButton secondDeliveryTimeButton = ViewBindings
                .findChildViewById(rootView, id);
        if (secondDeliveryTimeButton == null) {
            throw missingId(rootView, id);
        }

        id = R.id.edit_button;
        GoulashButton editButton = ViewBindings.findChildViewById(rootView, id);
        if (editButton == null) {
            throw missingId(rootView, id);
        }

        id = R.id.apply_button;
        GoulashButton applyButton = ViewBindings.findChildViewById(rootView, id);
        if (applyButton == null) {
            throw missingId(rootView, id);
        }

        // The id delivery_price feeds totalView, while cart_details_delivery_price feeds
        // deliveryPriceView; the two are easy to mix up.
        id = R.id.delivery_price;
        TextView totalView = ViewBindings.findChildViewById(rootView, id);
        if (totalView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cart_details_items_layout;
        MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.container_layout;
        ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
        if (containerLayout == null) {
            throw missingId(rootView, id);
        }

        id = R.id.first_row_layout;
        LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstRowLayout == null) {
            throw missingId(rootView, id);
        }

        id = R.id.second_row_layout;
        LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
        if (secondRowLayout == null) {
            throw missingId(rootView, id);
        }

        id = R.id.delivery_type_selector;
        GoulashDeliveryTypeSelector deliveryTypeSelector = ViewBindings
                .findChildViewById(rootView, id);
        if (deliveryTypeSelector == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cart_details_note;
        TextView noteView = ViewBindings.findChildViewById(rootView, id);
        if (noteView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cart_details_hint;
        TextView hintView = ViewBindings.findChildViewById(rootView, id);
        if (hintView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.divider_view;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.comment_layout;
        GoulashInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
        if (commentLayout == null) {
            throw missingId(rootView, id);
        }

        // Included layout: its root is found by the include id and then bound as its own
        // FrameBinding, so that layout's own required ids must also be present or its bind() fails
        // here.
        id = R.id.manage_promo_layout;
        View __promoBindingView = ViewBindings.findChildViewById(rootView, id);
        if (__promoBindingView == null) {
            throw missingId(rootView, id);
        }
        FrameBinding promoBinding = FrameBinding.bind(__promoBindingView);

        id = R.id.cart_details_summary;
        TextView summaryView = ViewBindings.findChildViewById(rootView, id);
        if (summaryView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cart_details_notice;
        TextView noticeView = ViewBindings.findChildViewById(rootView, id);
        if (noticeView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.container;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw missingId(rootView, id);
        }

        id = R.id.items_recycler_view;
        RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
        if (itemsList == null) {
            throw missingId(rootView, id);
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missingId(rootView, id);
        }

        // Included layout bound as SkeletonLoaderBinding; a missing child inside it fails in
        // SkeletonLoaderBinding.bind, not in this method.
        id = R.id.bottom_panel_layout;
        View __footerBindingView = ViewBindings.findChildViewById(rootView, id);
        if (__footerBindingView == null) {
            throw missingId(rootView, id);
        }
        SkeletonLoaderBinding footerBinding = SkeletonLoaderBinding.bind(__footerBindingView);

        id = R.id.toolbar;
        GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_cart_details_label;
        TextView bottomLabelView = ViewBindings.findChildViewById(rootView, id);
        if (bottomLabelView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_cart_details_value;
        TextView bottomValueView = ViewBindings.findChildViewById(rootView, id);
        if (bottomValueView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_cart_details_total;
        TextView bottomTotalView = ViewBindings.findChildViewById(rootView, id);
        if (bottomTotalView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_cart_details_hint;
        TextView bottomHintView = ViewBindings.findChildViewById(rootView, id);
        if (bottomHintView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_cart_details_notice;
        TextView bottomNoticeView = ViewBindings.findChildViewById(rootView, id);
        if (bottomNoticeView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_cart_details_extra;
        TextView bottomExtraView = ViewBindings.findChildViewById(rootView, id);
        if (bottomExtraView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_cart_details_footnote;
        TextView bottomFootnoteView = ViewBindings.findChildViewById(rootView, id);
        if (bottomFootnoteView == null) {
            throw missingId(rootView, id);
        }

        // The cast is unchecked until here; the root must be the InterceptConstraintLayout from
        // the layout file.
        return new CartDetailsBinding((InterceptConstraintLayout) rootView,
                addressView, titleView, priceView, deliveryTitleView, deliveryPriceView, checkoutButton, firstDeliveryTimeButton, secondDeliveryTimeButton, editButton, applyButton, totalView, cardView, containerLayout, firstRowLayout, secondRowLayout, deliveryTypeSelector, noteView, hintView, dividerView, commentLayout, promoBinding, summaryView, noticeView, fragmentContainer, itemsList, scrollView, footerBinding, toolbar, bottomLabelView, bottomValueView, bottomTotalView, bottomHintView, bottomNoticeView, bottomExtraView, bottomFootnoteView);
    }

    /**
     * Builds, rather than throws, the exception so call sites can write "throw missingId(...)" and
     * the compiler sees the branch end. getResourceName turns the int id into a readable
     * package:type/name string.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
