/*
 * Collects the views of a form screen under a RelativeLayout root: a title, a fragment container,
 * an included frame, a LinearLayout input container, five GoulashInputLayout fields, one
 * AppCompatTextView, a button and a toolbar. bind looks them up one at a time in a fixed order.
 * The included view is handed on to FrameBinding.bind and kept as a nested binding. Any lookup
 * that returns null ends the search and raises a NullPointerException naming that id, so a
 * returned binding has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GoulashButton button;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Holds the result of FrameBinding.bind on the view with id included, not that view itself.
   */
  @NonNull
  public final FrameBinding included;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final GoulashInputLayout input1;

  @NonNull
  public final GoulashInputLayout input2;

  @NonNull
  public final GoulashInputLayout input3;

  @NonNull
  public final GoulashInputLayout input4;

  /**
   * Filled from the view with id input_5, so from here on the field numbers and the ids no longer
   * line up.
   */
  @NonNull
  public final AppCompatTextView leftText;

  /**
   * Filled from the view with id input_6.
   */
  @NonNull
  public final GoulashInputLayout input5;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field order; bind passes arguments in this constructor's order,
   * title first and toolbar last.
   */
  private FormScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameBinding included,
      @NonNull LinearLayout inputContainer, @NonNull GoulashInputLayout input1,
      @NonNull GoulashInputLayout input2, @NonNull GoulashInputLayout input3,
      @NonNull GoulashInputLayout input4, @NonNull AppCompatTextView leftText,
      @NonNull GoulashInputLayout input5, @NonNull GoulashButton button,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.fragmentContainer = fragmentContainer;
    this.included = included;
    this.inputContainer = inputContainer;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.leftText = leftText;
    this.input5 = input5;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title field comes from form_title, and the button and toolbar below likewise use
      // form_-prefixed ids.
      id = R.id.form_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only after the null check, so FrameBinding.bind never receives null; any exception it
      // throws propagates out of this method uncaught.
      FrameBinding binding_included = FrameBinding.bind(included);

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_1;
      GoulashInputLayout input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input_2;
      GoulashInputLayout input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input_3;
      GoulashInputLayout input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input_4;
      GoulashInputLayout input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      // Example: if input_1 to input_4 resolve but input_5 is absent, id is R.id.input_5 when the
      // break fires, and the message names it.
      id = R.id.input_5;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.input_6;
      GoulashInputLayout input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.form_button;
      GoulashButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.form_toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FormScreenBinding((RelativeLayout) rootView, title, fragmentContainer,
          binding_included, inputContainer, input1, input2, input3, input4, leftText, input5,
          button, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
