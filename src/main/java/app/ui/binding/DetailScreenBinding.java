/*
 * Collects typed references to every view of a detail screen whose root is an
 * InterceptConstraintLayout, including two nested bindings for sub-layouts. bind is the only way
 * to build an instance. It searches the given root for each required id in a fixed order, wraps
 * two of the found views in their own binding classes, casts the root and passes everything to the
 * private constructor. If any id is absent it stops at that id and throws NullPointerException
 * carrying the id's resource name, so a built instance has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.view.component.InterceptConstraintLayout;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * Instances never change after construction: every field is final and assigned once in the
 * constructor, so a binding stays tied to the view tree it was built from.
 */
public final class DetailScreenBinding implements ViewBinding {

    /**
     * Like the other public view fields, never null on a built instance, because bind null-checks
     * each lookup before constructing.
     */
    public final TextView headerTitle;

    public final TextView headerSubtitle;

    public final TextView infoOne;

    public final TextView infoTwo;

    public final TextView infoThree;

    public final TextView infoFour;

    public final TextView infoFive;

    /**
     * Typed as MaterialCardView; if a view of another type carries this id, the assignment in bind
     * fails with ClassCastException.
     */
    public final MaterialCardView card;

    public final TextView footerLabel;

    public final TextView footerValue;

    /**
     * Declared as plain View, so any view type under this id is accepted.
     */
    public final View divider;

    public final GoulashInputLayout inputLayout;

    /**
     * One of two plain ConstraintLayout fields, with bottomLayout; only their ids tell them apart,
     * so the field names are the only guide to which is which.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Not a view but a ShimmerPlaceholderBinding that bind builds over the child found under its
     * id; that sub-layout's views are reached through this object.
     */
    public final ShimmerPlaceholderBinding sectionHeader;

    public final LinearLayout linearContainer;

    /**
     * Same pattern as sectionHeader: a FrameBinding wrapping the child view found under its id.
     */
    public final FrameBinding priceBlock;

    public final TextView actionLabel;

    public final TextView actionSubLabel;

    /**
     * Refers to the same object as the private rootView field and getRoot; bind casts the root
     * view once and passes it for both.
     */
    public final InterceptConstraintLayout innerRoot;

    /**
     * This binding only holds the reference; whatever is shown inside the container is managed
     * outside this class.
     */
    public final FragmentContainerView fragmentContainer;

    public final TextView hintText;

    public final TextView hintSubText;

    public final NestedScrollView scrollView;

    /**
     * No listener is attached here, so click handling has to be set through this reference by
     * whoever uses the binding.
     */
    public final GoulashButton confirmButton;

    public final ConstraintLayout bottomLayout;

    public final TextView statusText;

    public final TextView statusSubText;

    public final GoulashToolbar toolbar;

    public final TextView detailOne;

    public final TextView detailTwo;

    public final TextView detailThree;

    public final TextView detailFour;

    /**
     * Корневой контейнер, в который вложены остальные view.
     */
    private final InterceptConstraintLayout rootView;

    /**
     * Called only from bind, with arguments in exactly this order; many parameters share a type,
     * so swapping two of them would bind the wrong views silently rather than fail.
     */
    private DetailScreenBinding(InterceptConstraintLayout rootView, TextView headerTitle, TextView headerSubtitle, TextView infoOne, TextView infoTwo, TextView infoThree, TextView infoFour, TextView infoFive, MaterialCardView card, TextView footerLabel, TextView footerValue, View divider, GoulashInputLayout inputLayout, ConstraintLayout contentLayout, ShimmerPlaceholderBinding sectionHeader, LinearLayout linearContainer, FrameBinding priceBlock, TextView actionLabel, TextView actionSubLabel, InterceptConstraintLayout innerRoot, FragmentContainerView fragmentContainer, TextView hintText, TextView hintSubText, NestedScrollView scrollView, GoulashButton confirmButton, ConstraintLayout bottomLayout, TextView statusText, TextView statusSubText, GoulashToolbar toolbar, TextView detailOne, TextView detailTwo, TextView detailThree, TextView detailFour) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.infoThree = infoThree;
        this.infoFour = infoFour;
        this.infoFive = infoFive;
        this.card = card;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.divider = divider;
        this.inputLayout = inputLayout;
        this.contentLayout = contentLayout;
        this.sectionHeader = sectionHeader;
        this.linearContainer = linearContainer;
        this.priceBlock = priceBlock;
        this.actionLabel = actionLabel;
        this.actionSubLabel = actionSubLabel;
        this.innerRoot = innerRoot;
        this.fragmentContainer = fragmentContainer;
        this.hintText = hintText;
        this.hintSubText = hintSubText;
        this.scrollView = scrollView;
        this.confirmButton = confirmButton;
        this.bottomLayout = bottomLayout;
        this.statusText = statusText;
        this.statusSubText = statusSubText;
        this.toolbar = toolbar;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
    }

    /**
     * Narrows the ViewBinding return type, so callers get an InterceptConstraintLayout without
     * casting.
     */
    @Override
    public InterceptConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the binding from an already-inflated screen root. ViewBindings.findChildViewById
     * searches the root's descendants at any depth through each child's findViewById, and the root
     * itself is cast to InterceptConstraintLayout, so view must be that layout's root rather than
     * one of its children or a parent holding it.
     */
    public static DetailScreenBinding bind(View view) {
        // id is assigned before every lookup, so when the labeled block is left without returning,
        // it holds the id whose lookup just failed.
        int id;
        // Each lookup nests the next inside its non-null branch. A null result skips all deeper
        // levels and falls out of the block to the error path, so the earliest missing view in
        // this order is the one reported even if several are absent.
        missingId:
        {
            // For example, if headerTitle and headerSubtitle are found but the view under the
            // third id is missing, the nesting stops there with id still holding that third value,
            // and the exception names it.
            id = 2131296364;
            TextView headerTitle = ViewBindings.findChildViewById(view, id);
            if (headerTitle != null) {
                id = 2131296365;
                TextView headerSubtitle = ViewBindings.findChildViewById(view, id);
                if (headerSubtitle != null) {
                    id = 2131296453;
                    TextView infoOne = ViewBindings.findChildViewById(view, id);
                    if (infoOne != null) {
                        id = 2131296454;
                        TextView infoTwo = ViewBindings.findChildViewById(view, id);
                        if (infoTwo != null) {
                            id = 2131296456;
                            TextView infoThree = ViewBindings.findChildViewById(view, id);
                            if (infoThree != null) {
                                id = 2131296457;
                                TextView infoFour = ViewBindings.findChildViewById(view, id);
                                if (infoFour != null) {
                                    id = 2131296606;
                                    TextView infoFive = ViewBindings.findChildViewById(view, id);
                                    if (infoFive != null) {
                                        id = 2131296675;
                                        MaterialCardView card = ViewBindings.findChildViewById(view, id);
                                        if (card != null) {
                                            id = 2131296803;
                                            TextView footerLabel = ViewBindings.findChildViewById(view, id);
                                            if (footerLabel != null) {
                                                id = 2131296804;
                                                TextView footerValue = ViewBindings.findChildViewById(view, id);
                                                if (footerValue != null) {
                                                    id = 2131296811;
                                                    View divider = ViewBindings.findChildViewById(view, id);
                                                    if (divider != null) {
                                                        id = 2131296864;
                                                        GoulashInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
                                                        if (inputLayout != null) {
                                                            id = 2131297088;
                                                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                                            if (contentLayout != null) {
                                                                id = 2131297123;
                                                                // Looked up as plain View because it is used only to
                                                                // build the nested binding on the next line.
                                                                View sectionHeader = ViewBindings.findChildViewById(view, id);
                                                                if (sectionHeader != null) {
                                                                    // Builds the nested binding as soon as its root is
                                                                    // found, before the remaining ids are checked, so an
                                                                    // exception thrown by that bind surfaces ahead of
                                                                    // the lookups further down.
                                                                    ShimmerPlaceholderBinding _sectionHeader = ShimmerPlaceholderBinding.bind(sectionHeader);
                                                                    id = 2131297131;
                                                                    LinearLayout linearContainer = ViewBindings.findChildViewById(view, id);
                                                                    if (linearContainer != null) {
                                                                        id = 2131297159;
                                                                        // Plain View again, because only FrameBinding.bind
                                                                        // consumes it.
                                                                        View priceBlock = ViewBindings.findChildViewById(view, id);
                                                                        if (priceBlock != null) {
                                                                            // Same as the sectionHeader step: the FrameBinding
                                                                            // is created right away from the found view.
                                                                            FrameBinding _priceBlock = FrameBinding.bind(priceBlock);
                                                                            id = 2131297385;
                                                                            TextView actionLabel = ViewBindings.findChildViewById(view, id);
                                                                            if (actionLabel != null) {
                                                                                id = 2131297386;
                                                                                TextView actionSubLabel = ViewBindings.findChildViewById(view, id);
                                                                                if (actionSubLabel != null) {
                                                                                    // The cast comes only after all preceding lookups
                                                                                    // succeeded; a root of another type throws
                                                                                    // ClassCastException here instead of the
                                                                                    // missing-view error.
                                                                                    InterceptConstraintLayout innerRoot = (InterceptConstraintLayout) view;
                                                                                    // Lookups continue on view itself after the cast;
                                                                                    // innerRoot is not used for searching.
                                                                                    id = 2131297410;
                                                                                    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
                                                                                    if (fragmentContainer != null) {
                                                                                        id = 2131297414;
                                                                                        TextView hintText = ViewBindings.findChildViewById(view, id);
                                                                                        if (hintText != null) {
                                                                                            id = 2131297415;
                                                                                            TextView hintSubText = ViewBindings.findChildViewById(view, id);
                                                                                            if (hintSubText != null) {
                                                                                                id = 2131297644;
                                                                                                NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                                                                if (scrollView != null) {
                                                                                                    id = 2131297800;
                                                                                                    GoulashButton confirmButton = ViewBindings.findChildViewById(view, id);
                                                                                                    if (confirmButton != null) {
                                                                                                        id = 2131297801;
                                                                                                        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                                                                                                        if (bottomLayout != null) {
                                                                                                            id = 2131297896;
                                                                                                            TextView statusText = ViewBindings.findChildViewById(view, id);
                                                                                                            if (statusText != null) {
                                                                                                                id = 2131297897;
                                                                                                                TextView statusSubText = ViewBindings.findChildViewById(view, id);
                                                                                                                if (statusSubText != null) {
                                                                                                                    id = 2131297933;
                                                                                                                    GoulashToolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (toolbar != null) {
                                                                                                                        id = 2131297952;
                                                                                                                        TextView detailOne = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (detailOne != null) {
                                                                                                                            id = 2131297953;
                                                                                                                            TextView detailTwo = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (detailTwo != null) {
                                                                                                                                id = 2131298018;
                                                                                                                                TextView detailThree = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (detailThree != null) {
                                                                                                                                    id = 2131298019;
                                                                                                                                    TextView detailFour = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (detailFour != null) {
                                                                                                                                        // Reached only when all 31 lookups are non-null;
                                                                                                                                        // innerRoot is passed twice, filling both the
                                                                                                                                        // private root field and the public innerRoot field.
                                                                                                                                        return new DetailScreenBinding(innerRoot, headerTitle, headerSubtitle, infoOne, infoTwo, infoThree, infoFour, infoFive, card, footerLabel, footerValue, divider, inputLayout, contentLayout, _sectionHeader, linearContainer, _priceBlock, actionLabel, actionSubLabel, innerRoot, fragmentContainer, hintText, hintSubText, scrollView, confirmButton, bottomLayout, statusText, statusSubText, toolbar, detailOne, detailTwo, detailThree, detailFour);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, because every success path returns; getResourceName
        // turns the stored numeric id into its resource name.
        String missingId = view.getResources().getResourceName(id);
        // The missing required view is reported as a NullPointerException whose message is the
        // fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
