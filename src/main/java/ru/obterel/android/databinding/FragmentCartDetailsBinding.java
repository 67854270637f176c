/*
 * Binds the cart_details layout into typed fields for a screen whose root is an
 * InterceptConstraintLayout. inflate builds the tree and optionally attaches it. bind then
 * resolves forty-five children one after another, using the layout's own view classes and passing
 * two included layouts to FrameBinding and SkeletonLoaderBinding. The first lookup that returns
 * null aborts with a NullPointerException from missingId that names that id. The constructor runs
 * only after all forty-five lookups succeed, so a partly filled binding is never returned.
 */
package ru.obterel.android.databinding;

import app.ui.binding.FrameBinding;
import app.ui.binding.SkeletonLoaderBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public final class FragmentCartDetailsBinding implements ViewBinding {

    /**
     * Root of the tree, private and reached only through getRoot; it is the view given to bind,
     * cast to InterceptConstraintLayout.
     */
    private final InterceptConstraintLayout root;

    /**
     * Bound to add_address_view, so the field name does not match the id.
     */
    @NonNull
    public final CartDetailsAddress address;

    /**
     * titleView, priceView, deliveryTitleView and deliveryPriceView are bound to
     * cart_details_title, cart_details_price, cart_details_delivery_title and
     * cart_details_delivery_price. They are the four TextView lookups that follow address.
     */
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
    public final GoulashButton btnSubmit;

    /**
     * btnNearestTime and btnCustomTime share the CartDetailsDeliveryTimeRadioButton type and are
     * bound to delivery_time_first_button and delivery_time_second_button respectively. Swapping
     * the two ids in bind would still compile.
     */
    @NonNull
    public final CartDetailsDeliveryTimeRadioButton btnNearestTime;

    @NonNull
    public final CartDetailsDeliveryTimeRadioButton btnCustomTime;

    /**
     * Goulash Button (id: edit_button)
     */
    @NonNull
    public final GoulashButton btnSelectChange;

    /**
     * Goulash Button (id: apply_button)
     */
    @NonNull
    public final GoulashButton btnAllPaymentTypes;

    /**
     * Bound to delivery_price, not to an id containing total; search the layout for delivery_price
     * when changing this view.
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

    /**
     * noteView and hintView come from cart_details_note and cart_details_hint.
     */
    @NonNull
    public final TextView noteView;

    @NonNull
    public final TextView hintView;

    /**
     * View (id: divider_view)
     */
    @NonNull
    public final View dividerView;

    /**
     * Bound to comment_layout, so the field name does not follow the id; its type is
     * GoulashInputLayout.
     */
    @NonNull
    public final GoulashInputLayout ilEmail;

    /**
     * App layout (id: manage_promo_layout)
     */
    @NonNull
    public final FrameBinding promoBinding;

    /**
     * summaryView and noticeView come from cart_details_summary and cart_details_notice.
     */
    @NonNull
    public final TextView summaryView;

    @NonNull
    public final TextView noticeView;

    /**
     * Bound to the id container.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Bound to items_recycler_view; the field name does not follow the id.
     */
    @NonNull
    public final RecyclerView rvPaymentTypes;

    /**
     * Bound to scrollView, the only id looked up here that is written in camel case rather than
     * with underscores.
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

    /**
     * In declaration order, the seven bottom TextViews map to bottom_cart_details_label, _value,
     * _total, _hint, _notice, _extra and _footnote. They are looked up right after the toolbar.
     */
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
     * Bound to cart_pay_by_compensation; from this field on, every field name follows its id.
     */
    @NonNull
    public final TextView cartPayByCompensation;

    /**
     * A LinearLayout, unlike the TextViews around it. The assignment in bind throws
     * ClassCastException if the view under cntr_paid_delivery is not a LinearLayout.
     */
    @NonNull
    public final LinearLayout cntrPaidDelivery;

    /**
     * The discount and bonus fields come in title/value pairs: discount_size_title with
     * discount_size, bonuses_gained_title with bonuses_gained, and bonuses_lose_title with
     * bonuses_lose.
     */
    @NonNull
    public final TextView discountSizeTitle;

    @NonNull
    public final TextView discountSize;

    @NonNull
    public final TextView bonusesGainedTitle;

    @NonNull
    public final TextView bonusesGained;

    @NonNull
    public final TextView bonusesLoseTitle;

    @NonNull
    public final TextView bonusesLose;

    /**
     * currentChangeLayout and paymentBonusesContainer are the last two lookups in bind, so an
     * absent one is reported only after every earlier view was found.
     */
    @NonNull
    public final LinearLayout currentChangeLayout;

    @NonNull
    public final LinearLayout paymentBonusesContainer;

    /**
     * Takes one argument per field, in declaration order, and is called only from bind. Adding a
     * view means adding a field, a parameter here, an assignment, a lookup in bind and an argument
     * in the final call. Many parameters share the TextView type, so a misplaced argument still
     * compiles and wires the wrong view.
     */
    private FragmentCartDetailsBinding(@NonNull InterceptConstraintLayout root,
            @NonNull CartDetailsAddress address, @NonNull TextView titleView,
            @NonNull TextView priceView, @NonNull TextView deliveryTitleView,
            @NonNull TextView deliveryPriceView, @NonNull GoulashButton btnSubmit,
            @NonNull CartDetailsDeliveryTimeRadioButton btnNearestTime,
            @NonNull CartDetailsDeliveryTimeRadioButton btnCustomTime,
            @NonNull GoulashButton btnSelectChange, @NonNull GoulashButton btnAllPaymentTypes,
            @NonNull TextView totalView, @NonNull MaterialCardView cardView,
            @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout firstRowLayout,
            @NonNull LinearLayout secondRowLayout,
            @NonNull GoulashDeliveryTypeSelector deliveryTypeSelector, @NonNull TextView noteView,
            @NonNull TextView hintView, @NonNull View dividerView,
            @NonNull GoulashInputLayout ilEmail, @NonNull FrameBinding promoBinding,
            @NonNull TextView summaryView, @NonNull TextView noticeView,
            @NonNull FragmentContainerView fragmentContainer, @NonNull RecyclerView rvPaymentTypes,
            @NonNull NestedScrollView scrollView, @NonNull SkeletonLoaderBinding footerBinding,
            @NonNull GoulashToolbar toolbar, @NonNull TextView bottomLabelView,
            @NonNull TextView bottomValueView, @NonNull TextView bottomTotalView,
            @NonNull TextView bottomHintView, @NonNull TextView bottomNoticeView,
            @NonNull TextView bottomExtraView, @NonNull TextView bottomFootnoteView,
            @NonNull TextView cartPayByCompensation,
            @NonNull LinearLayout cntrPaidDelivery,
            @NonNull TextView discountSizeTitle,
            @NonNull TextView discountSize,
            @NonNull TextView bonusesGainedTitle,
            @NonNull TextView bonusesGained,
            @NonNull TextView bonusesLoseTitle,
            @NonNull TextView bonusesLose,
            @NonNull LinearLayout currentChangeLayout,
            @NonNull LinearLayout paymentBonusesContainer) {
        // Fields are assigned from the parameters one to one. None is checked again here, because
        // bind has already rejected every null lookup.
        this.root = root;
        this.address = address;
        this.titleView = titleView;
        this.priceView = priceView;
        this.deliveryTitleView = deliveryTitleView;
        this.deliveryPriceView = deliveryPriceView;
        this.btnSubmit = btnSubmit;
        this.btnNearestTime = btnNearestTime;
        this.btnCustomTime = btnCustomTime;
        this.btnSelectChange = btnSelectChange;
        this.btnAllPaymentTypes = btnAllPaymentTypes;
        this.totalView = totalView;
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.deliveryTypeSelector = deliveryTypeSelector;
        this.noteView = noteView;
        this.hintView = hintView;
        this.dividerView = dividerView;
        this.ilEmail = ilEmail;
        this.promoBinding = promoBinding;
        this.summaryView = summaryView;
        this.noticeView = noticeView;
        this.fragmentContainer = fragmentContainer;
        this.rvPaymentTypes = rvPaymentTypes;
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
        this.cartPayByCompensation = cartPayByCompensation;
        this.cntrPaidDelivery = cntrPaidDelivery;
        this.discountSizeTitle = discountSizeTitle;
        this.discountSize = discountSize;
        this.bonusesGainedTitle = bonusesGainedTitle;
        this.bonusesGained = bonusesGained;
        this.bonusesLoseTitle = bonusesLoseTitle;
        this.bonusesLose = bonusesLose;
        this.currentChangeLayout = currentChangeLayout;
        this.paymentBonusesContainer = paymentBonusesContainer;
    }

    @Override
    @NonNull
    public InterceptConstraintLayout getRoot() {
        // Returns the same object that bind received as rootView.
        return root;
    }

    @NonNull
    public static FragmentCartDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, so the parent only supplies layout params and
        // the return value is the layout's own root. parent must be non-null when attachToParent
        // is true, since addView is called on it.
        View root = inflater.inflate(R.layout.cart_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCartDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup so that missingId reports the id that failed. The
        // first null ends bind and later views are not checked, so if edit_button and toolbar were
        // both absent, only edit_button would be named.
        id = R.id.add_address_view;
        // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
        // result is cast to the declared type, so a view of another class under this id throws
        // ClassCastException.
        CartDetailsAddress address = ViewBindings.findChildViewById(rootView, id);
        if (address == null) {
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
        GoulashButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btnSubmit == null) {
            throw missingId(rootView, id);
        }

        id = R.id.delivery_time_first_button;
        // The two delivery-time buttons are looked up consecutively, first before second, so a
        // layout lacking both reports delivery_time_first_button.
        CartDetailsDeliveryTimeRadioButton btnNearestTime = ViewBindings
                .findChildViewById(rootView, id);
        if (btnNearestTime == null) {
            throw missingId(rootView, id);
        }

        id = R.id.delivery_time_second_button;
        CartDetailsDeliveryTimeRadioButton btnCustomTime = ViewBindings
                .findChildViewById(rootView, id);
        if (btnCustomTime == null) {
            throw missingId(rootView, id);
        }

        id = R.id.edit_button;
        GoulashButton btnSelectChange = ViewBindings.findChildViewById(rootView, id);
        if (btnSelectChange == null) {
            throw missingId(rootView, id);
        }

        id = R.id.apply_button;
        GoulashButton btnAllPaymentTypes = ViewBindings.findChildViewById(rootView, id);
        if (btnAllPaymentTypes == null) {
            throw missingId(rootView, id);
        }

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

        // Lookups match by id at any depth below the root, so moving a view into or out of a
        // container such as container_layout does not change binding while its id stays the same.
        // If two descendants share an id, the first one found in the child-by-child search is
        // bound.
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
        // Declared as a plain View, so any view class under divider_view is accepted and no cast
        // can fail.
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.comment_layout;
        GoulashInputLayout ilEmail = ViewBindings.findChildViewById(rootView, id);
        if (ilEmail == null) {
            throw missingId(rootView, id);
        }

        id = R.id.manage_promo_layout;
        // The included layout is found as a plain View and passed to FrameBinding.bind, which
        // resolves that layout's own children before the next lookup here. RecyclerScreenBinding4
        // binds the same id the same way.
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
        // Only the FragmentContainerView itself is bound; nothing here touches the fragments it
        // may host.
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw missingId(rootView, id);
        }

        id = R.id.items_recycler_view;
        RecyclerView rvPaymentTypes = ViewBindings.findChildViewById(rootView, id);
        if (rvPaymentTypes == null) {
            throw missingId(rootView, id);
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_panel_layout;
        // The bottom_panel_layout include is bound through SkeletonLoaderBinding; it is the second
        // included layout, after manage_promo_layout.
        View __footerBindingView = ViewBindings.findChildViewById(rootView, id);
        if (__footerBindingView == null) {
            throw missingId(rootView, id);
        }
        SkeletonLoaderBinding footerBinding = SkeletonLoaderBinding.bind(__footerBindingView);

        id = R.id.toolbar;
        // A GoulashToolbar under toolbar, the same id that RecyclerScreenBinding4 uses for its
        // toolbar.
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

        id = R.id.cart_pay_by_compensation;
        TextView cartPayByCompensation = ViewBindings.findChildViewById(rootView, id);
        if (cartPayByCompensation == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cntr_paid_delivery;
        LinearLayout cntrPaidDelivery = ViewBindings.findChildViewById(rootView, id);
        if (cntrPaidDelivery == null) {
            throw missingId(rootView, id);
        }

        id = R.id.discount_size_title;
        TextView discountSizeTitle = ViewBindings.findChildViewById(rootView, id);
        if (discountSizeTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.discount_size;
        TextView discountSize = ViewBindings.findChildViewById(rootView, id);
        if (discountSize == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bonuses_gained_title;
        TextView bonusesGainedTitle = ViewBindings.findChildViewById(rootView, id);
        if (bonusesGainedTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bonuses_gained;
        TextView bonusesGained = ViewBindings.findChildViewById(rootView, id);
        if (bonusesGained == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bonuses_lose_title;
        TextView bonusesLoseTitle = ViewBindings.findChildViewById(rootView, id);
        if (bonusesLoseTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bonuses_lose;
        TextView bonusesLose = ViewBindings.findChildViewById(rootView, id);
        if (bonusesLose == null) {
            throw missingId(rootView, id);
        }

        id = R.id.current_change_layout;
        LinearLayout currentChangeLayout = ViewBindings.findChildViewById(rootView, id);
        if (currentChangeLayout == null) {
            throw missingId(rootView, id);
        }

        id = R.id.payment_bonuses_container;
        // Last lookup; once it passes, every id in bind has been found.
        LinearLayout paymentBonusesContainer = ViewBindings.findChildViewById(rootView, id);
        if (paymentBonusesContainer == null) {
            throw missingId(rootView, id);
        }

        // The cast requires the root to be an InterceptConstraintLayout, and the arguments must
        // follow the constructor's parameter order exactly.
        return new FragmentCartDetailsBinding((InterceptConstraintLayout) rootView,
                address, titleView, priceView, deliveryTitleView, deliveryPriceView, btnSubmit, btnNearestTime, btnCustomTime, btnSelectChange, btnAllPaymentTypes, totalView, cardView, containerLayout, firstRowLayout, secondRowLayout, deliveryTypeSelector, noteView, hintView, dividerView, ilEmail, promoBinding, summaryView, noticeView, fragmentContainer, rvPaymentTypes, scrollView, footerBinding, toolbar, bottomLabelView, bottomValueView, bottomTotalView, bottomHintView, bottomNoticeView, bottomExtraView, bottomFootnoteView, cartPayByCompensation, cntrPaidDelivery, discountSizeTitle, discountSize, bonusesGainedTitle, bonusesGained, bonusesLoseTitle, bonusesLose, currentChangeLayout, paymentBonusesContainer);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable id instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
