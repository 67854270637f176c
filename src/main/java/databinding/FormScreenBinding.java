/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the root is a
 * plain View rather than a specific layout class. bind runs twenty lookups in a fixed order: two
 * Barriers, a nested panel wrapped by FormSettingsBinding, two Groups, a GoulashButton, an
 * ImageView, a ConstraintLayout, a GoulashSwitch, a GoulashInputLayout and ten TextViews, and only
 * then calls the private constructor. Any null lookup leaves id on that step and ends in one
 * NullPointerException naming the view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.FormSettingsBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashSwitch;

public final class FormScreenBinding implements ViewBinding {

    /**
     * Typed View because inflate passes the parent ViewGroup itself as root and bind never casts
     * it, so any View works as root.
     */
    @NonNull
    private final View rootView;

    /**
     * Barrier helpers are views with IDs, so they are found and held like any other child.
     */
    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final Barrier bottomBarrier;

    /**
     * Holds the nested binding built from the panel child, not the panel View itself.
     */
    @NonNull
    public final FormSettingsBinding headerPanel;

    /**
     * A ConstraintLayout Group, which sets visibility on the views it references as a set.
     */
    @NonNull
    public final Group groupSavedPrivateAddressInfo;

    @NonNull
    public final Group groupSavedNotPrivateAddressInfo;

    /**
     * Typed as GoulashButton, so a child of another class under its ID fails at assignment in bind
     * with ClassCastException.
     */
    @NonNull
    public final GoulashButton icPencil;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout savedAddressContainer;

    @NonNull
    public final GoulashSwitch switchControl;

    @NonNull
    public final GoulashInputLayout inputLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final TextView badgeText;

    /**
     * Parameter names differ from some field names; the assignments below map groupA to
     * groupSavedPrivateAddressInfo, groupB to groupSavedNotPrivateAddressInfo, contentLayout to savedAddressContainer and inputLayout
     * to inputLayout, so argument order must match this list.
     */
    private FormScreenBinding(@NonNull View root,
                              @NonNull Barrier topBarrier,
                              @NonNull Barrier bottomBarrier,
                              @NonNull FormSettingsBinding headerPanel,
                              @NonNull Group groupA,
                              @NonNull Group groupB,
                              @NonNull GoulashButton icPencil,
                              @NonNull ImageView iconImage,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull GoulashSwitch switchControl,
                              @NonNull GoulashInputLayout inputLayout,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText,
                              @NonNull TextView captionText,
                              @NonNull TextView valueText,
                              @NonNull TextView hintText,
                              @NonNull TextView errorText,
                              @NonNull TextView detailText,
                              @NonNull TextView summaryText,
                              @NonNull TextView footnoteText,
                              @NonNull TextView badgeText) {
        // rootView keeps whatever View bind received, which after inflate is the parent ViewGroup.
        rootView = root;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.headerPanel = headerPanel;
        groupSavedPrivateAddressInfo = groupA;
        groupSavedNotPrivateAddressInfo = groupB;
        this.icPencil = icPencil;
        this.iconImage = iconImage;
        savedAddressContainer = contentLayout;
        this.switchControl = switchControl;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.footnoteText = footnoteText;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Takes no attachToParent flag and requires a non-null parent, because the layout is always
     * inflated into parent and parent becomes the root.
     */
    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // Checked before inflating so a null parent fails at once with the message parent, before
        // any layout work or lookup starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Разметка добавляется прямо в parent, поэтому привязывается сам parent
        inflater.inflate(2131492912, parent);
        // The View returned by inflate is dropped: with a non-null parent and default attaching,
        // LayoutInflater returns parent itself, so nothing would be gained by keeping it.
        return bind(parent);
    }

    /**
     * Accepts any View as root and never casts it, so it can bind the parent used by inflate or
     * any view already holding these children as descendants.
     */
    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each of the twenty steps writes id first, then searches; nesting means a step runs only
        // if every earlier step succeeded, and break leaves id on the first failing step.
        missingId: {
            id = 2131296359;
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier != null) {
                id = 2131296427;
                Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
                if (bottomBarrier != null) {
                    id = 2131296851;
                    // Fetched as a plain View and passed to FormSettingsBinding.bind, so the field
                    // holds a nested binding.
                    View headerPanelView = ViewBindings.findChildViewById(rootView, id);
                    if (headerPanelView != null) {
                        // Runs in the middle of the chain, before the Groups and text views are
                        // searched, so anything it throws comes ahead of any later missing ID.
                        FormSettingsBinding headerPanel = FormSettingsBinding.bind(headerPanelView);
                        id = 2131296977;
                        Group groupSavedPrivateAddressInfo = ViewBindings.findChildViewById(rootView, id);
                        if (groupSavedPrivateAddressInfo != null) {
                            id = 2131296978;
                            Group groupSavedNotPrivateAddressInfo = ViewBindings.findChildViewById(rootView, id);
                            if (groupSavedNotPrivateAddressInfo != null) {
                                id = 2131297013;
                                GoulashButton icPencil = ViewBindings.findChildViewById(rootView, id);
                                if (icPencil != null) {
                                    id = 2131297014;
                                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                    if (iconImage != null) {
                                        id = 2131297630;
                                        ConstraintLayout savedAddressContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (savedAddressContainer != null) {
                                            id = 2131297811;
                                            GoulashSwitch switchControl = ViewBindings.findChildViewById(rootView, id);
                                            if (switchControl != null) {
                                                id = 2131297981;
                                                GoulashInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (inputLayout != null) {
                                                    id = 2131297982;
                                                    // The ten TextViews are searched from here in order;
                                                    // for example, if hintText is absent, id stays on
                                                    // the fifth text ID and the error, detail, summary,
                                                    // footnote and badge lookups never run.
                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = 2131297983;
                                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = 2131297984;
                                                            TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                            if (captionText != null) {
                                                                id = 2131297985;
                                                                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                                                if (valueText != null) {
                                                                    id = 2131297986;
                                                                    TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (hintText != null) {
                                                                        id = 2131297987;
                                                                        TextView errorText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (errorText != null) {
                                                                            id = 2131297988;
                                                                            TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailText != null) {
                                                                                id = 2131297989;
                                                                                TextView summaryText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (summaryText != null) {
                                                                                    id = 2131297992;
                                                                                    TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (footnoteText != null) {
                                                                                        id = 2131298062;
                                                                                        TextView badgeText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (badgeText != null) {
                                                                                            // The root is passed through uncast, so no
                                                                                            // ClassCastException can arise from the root here;
                                                                                            // only the typed child assignments can fail that
                                                                                            // way.
                                                                                            return new FormScreenBinding(rootView, topBarrier, bottomBarrier, headerPanel, groupSavedPrivateAddressInfo, groupSavedNotPrivateAddressInfo, icPencil, iconImage, savedAddressContainer, switchControl, inputLayout, titleText, subtitleText, captionText, valueText, hintText, errorText, detailText, summaryText, footnoteText, badgeText);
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
            // Leaves the labeled block only when some lookup returned null; the successful path
            // has already returned inside.
            break missingId;
        }
        // getResourceName maps id to its full resource name, so the message names the missing
        // view, e.g. the switch if it alone is absent.
        String missingId2 = rootView.getResources().getResourceName(id);
        // The thrown type is NullPointerException, carrying the resource name after the fixed
        // prefix, the same as the other bindings in the package.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
