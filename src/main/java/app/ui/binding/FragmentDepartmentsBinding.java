/*
 * Binds a ConstraintLayout screen with a GoulashToolbar, a ViewPager2, a MySegmentedGroup, two
 * RadioButtons and two included sections wrapped by ComposeContainerBinding and FrameBinding. Only
 * bind creates instances. It looks up the includes first, building each nested binding as soon as
 * its view is found, then finds the remaining views. It throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.MySegmentedGroup;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class FragmentDepartmentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeContainerBinding includedHeader;

    @NonNull
    public final FrameBinding includedFooter;

    @NonNull
    public final RadioButton firstRadioButton;

    /**
     * Looked up by R.id.title in bind.
     */
    @NonNull
    public final GoulashToolbar title;

    /**
     * Looked up by R.id.pager in bind.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final RadioButton secondRadioButton;

    @NonNull
    public final MySegmentedGroup segmentedGroup;

    /**
     * The two RadioButton parameters share a type, so swapping them in bind would still compile.
     * The call there passes firstRadioButton before secondRadioButton, as this signature expects.
     */
    private FragmentDepartmentsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeContainerBinding includedHeader,
            @NonNull FrameBinding includedFooter,
            @NonNull RadioButton firstRadioButton,
            @NonNull RadioButton secondRadioButton,
            @NonNull GoulashToolbar title,
            @NonNull ViewPager2 viewPager,
            @NonNull MySegmentedGroup segmentedGroup) {
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.firstRadioButton = firstRadioButton;
        this.title = title;
        this.viewPager = viewPager;
        this.secondRadioButton = secondRadioButton;
        this.segmentedGroup = segmentedGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDepartmentsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        // Lookup order is included_header, included_footer, firstRadioButton, secondRadioButton,
        // title, pager, segmented_group. Because id is set before each search, a layout lacking
        // both pager and title is reported as missing title.
        missingId: {
            id = R.id.included_header;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // Built before the footer is searched, so an exception from
            // ComposeContainerBinding.bind stops bind before any later view is checked.
            ComposeContainerBinding binding_includedHeader = ComposeContainerBinding.bind(includedHeader);

            id = R.id.included_footer;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            // The footer's binding is likewise built before the radio buttons are looked up.
            FrameBinding binding_includedFooter = FrameBinding.bind(includedFooter);

            id = R.id.firstRadioButton;
            RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (firstRadioButton == null) {
                break missingId;
            }

            id = R.id.secondRadioButton;
            RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (secondRadioButton == null) {
                break missingId;
            }

            id = R.id.title;
            GoulashToolbar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.segmented_group;
            MySegmentedGroup segmentedGroup = ViewBindings.findChildViewById(rootView, id);
            if (segmentedGroup == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, else it throws ClassCastException.
            return new FragmentDepartmentsBinding((ConstraintLayout) rootView, binding_includedHeader,
                    binding_includedFooter, firstRadioButton, secondRadioButton, title, viewPager,
                    segmentedGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
