package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_bonus_registration, in the shape AGP generates it. */
public final class FragmentRegistrationBonusBinding implements ViewBinding {
  /**
   * Same object as parentContainer. Both come from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id. bind assigns the root view itself, so this field always equals getRoot().
   */
  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final GoulashInputLayout nameInput;

  @NonNull
  public final GoulashInputLayout phoneInput;

  @NonNull
  public final GoulashInputLayout emailInput;

  @NonNull
  public final GoulashInputLayout genderInput;

  @NonNull
  public final GoulashInputLayout birthdayInput;

  @NonNull
  public final TextView birthdayPromotion;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final GoulashButton submitButton;

  @NonNull
  public final LayoutProgressBinding progress;

  private FragmentRegistrationBonusBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout parentContainer, @NonNull GoulashToolbar toolbar, @NonNull GoulashInputLayout nameInput, @NonNull GoulashInputLayout phoneInput, @NonNull GoulashInputLayout emailInput, @NonNull GoulashInputLayout genderInput, @NonNull GoulashInputLayout birthdayInput, @NonNull TextView birthdayPromotion, @NonNull TextView agreementText, @NonNull GoulashButton submitButton, @NonNull LayoutProgressBinding progress) {
    this.rootView = rootView;
    this.parentContainer = parentContainer;
    this.toolbar = toolbar;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.genderInput = genderInput;
    this.birthdayInput = birthdayInput;
    this.birthdayPromotion = birthdayPromotion;
    this.agreementText = agreementText;
    this.submitButton = submitButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named fragment_bonus_registration, in the reverse word order of this class
    // name.
    View root = inflater.inflate(R.layout.fragment_bonus_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBonusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly, since findChildViewById searches only beneath the root. The
      // cast runs before any lookup, so a root of another type throws ClassCastException even when
      // children are also missing.
      FrameLayout parentContainer = (FrameLayout) rootView;

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.name_input;
      GoulashInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // Here R.id.phone_input is a GoulashInputLayout, while FragmentRegistrationBinding uses the
      // same id for an EditText. Each binding searches only its own root.
      id = R.id.phone_input;
      GoulashInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      GoulashInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.gender_input;
      GoulashInputLayout genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.birthday_input;
      GoulashInputLayout birthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInput == null) {
        break missingId;
      }

      id = R.id.birthday_promotion;
      TextView birthdayPromotion = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPromotion == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      GoulashButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // LayoutProgressBinding.bind checks the include's own children and throws with an inner id
      // if one is missing.
      LayoutProgressBinding progress = LayoutProgressBinding.bind(progressView);

      // parentContainer and the root are the same view, passed twice.
      return new FragmentRegistrationBonusBinding((FrameLayout) rootView, parentContainer, toolbar, nameInput, phoneInput, emailInput, genderInput, birthdayInput, birthdayPromotion, agreementText, submitButton, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
