/*
 * Binds a fragment layout rooted at a ConstraintLayout that holds a title, a RadioGroup, a submit
 * GoulashButton, a GoulashRadioButton and a ScrollView. bind checks each required id in order and
 * throws NullPointerException naming the first one missing. Otherwise it passes the cast root
 * twice to the constructor.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

public final class FragmentCartCompensationBinding implements ViewBinding {

    public final AppCompatTextView titleText;

    /**
     * Public alias of the root: it holds the same ConstraintLayout as rootLayout and getRoot.
     */
    public final ConstraintLayout compensationLayoutView;

    public final RadioGroup optionGroup;

    public final GoulashButton submitButton;

    public final GoulashRadioButton optionButton;

    public final ScrollView scrollContainer;

    private final ConstraintLayout rootLayout;

    private FragmentCartCompensationBinding(ConstraintLayout rootLayout, AppCompatTextView titleText, ConstraintLayout compensationLayoutView, RadioGroup optionGroup, GoulashButton submitButton, GoulashRadioButton optionButton, ScrollView scrollContainer) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.compensationLayoutView = compensationLayoutView;
        this.optionGroup = optionGroup;
        this.submitButton = submitButton;
        this.optionButton = optionButton;
        this.scrollContainer = scrollContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentCartCompensationBinding bind(View view) {
        int id;
        missingId:
        {
            id = 2131296692;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                // The cast happens after the title is found, so a root of another type throws
                // ClassCastException only when the first lookup succeeded; lookups keep using view
                // afterwards.
                ConstraintLayout compensationLayoutView = (ConstraintLayout) view;
                id = 2131296694;
                RadioGroup optionGroup = ViewBindings.findChildViewById(view, id);
                if (optionGroup != null) {
                    id = 2131296695;
                    GoulashButton submitButton = ViewBindings.findChildViewById(view, id);
                    if (submitButton != null) {
                        id = 2131296926;
                        // Searched from the root rather than from optionGroup, so the binding does
                        // not require this button to sit inside the group.
                        GoulashRadioButton optionButton = ViewBindings.findChildViewById(view, id);
                        if (optionButton != null) {
                            id = 2131297647;
                            ScrollView scrollContainer = ViewBindings.findChildViewById(view, id);
                            if (scrollContainer != null) {
                                // compensationLayoutView fills both the first and third
                                // parameters, so rootLayout and compensationLayoutView refer to
                                // one object.
                                return new FragmentCartCompensationBinding(compensationLayoutView, titleText, compensationLayoutView, optionGroup, submitButton, optionButton, scrollContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id holds that lookup's id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
