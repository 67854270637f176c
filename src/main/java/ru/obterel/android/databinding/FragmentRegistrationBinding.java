package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ComposeContainerBinding;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashSwitch;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_registration, in the shape AGP generates it. */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so the layout root must stay a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView regNumberNotFoundMessage;

  @NonNull
  public final GoulashInputLayout regPhoneInputLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final GoulashInputLayout nameInput;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final GoulashInputLayout emailInput;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView genderValue;

  @NonNull
  public final GoulashInputLayout birthdayInput;

  @NonNull
  public final EditText birthdayEdit;

  @NonNull
  public final TextView birthdayPromotion;

  @NonNull
  public final GoulashSwitch pushSwitch;

  @NonNull
  public final GoulashSwitch newsletterSwitch;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView removeProfile;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView osVersion;

  /**
   * Binding for an included layout. Its own children are checked when it is bound, not here.
   */
  @NonNull
  public final LayoutShimmerBinding shimmerContainer;

  @NonNull
  public final FrameLayout rsContainer;

  /**
   * Comes from the app.ui.binding package but is bound here the same way as the other included
   * layouts.
   */
  @NonNull
  public final ComposeContainerBinding composeContainer;

  @NonNull
  public final LayoutProgressBinding progress;

  private FragmentRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull GoulashToolbar toolbar,
      @NonNull ScrollView scrollView,
      @NonNull TextView regNumberNotFoundMessage,
      @NonNull GoulashInputLayout regPhoneInputLayout,
      @NonNull EditText phoneInput,
      @NonNull GoulashInputLayout nameInput,
      @NonNull EditText nameEdit,
      @NonNull GoulashInputLayout emailInput,
      @NonNull EditText emailEdit,
      @NonNull TextView genderValue,
      @NonNull GoulashInputLayout birthdayInput,
      @NonNull EditText birthdayEdit,
      @NonNull TextView birthdayPromotion,
      @NonNull GoulashSwitch pushSwitch,
      @NonNull GoulashSwitch newsletterSwitch,
      @NonNull Button saveButton,
      @NonNull TextView removeProfile,
      @NonNull TextView appVersion,
      @NonNull TextView osVersion,
      @NonNull LayoutShimmerBinding shimmerContainer,
      @NonNull FrameLayout rsContainer,
      @NonNull ComposeContainerBinding composeContainer,
      @NonNull LayoutProgressBinding progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.regNumberNotFoundMessage = regNumberNotFoundMessage;
    this.regPhoneInputLayout = regPhoneInputLayout;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.nameEdit = nameEdit;
    this.emailInput = emailInput;
    this.emailEdit = emailEdit;
    this.genderValue = genderValue;
    this.birthdayInput = birthdayInput;
    this.birthdayEdit = birthdayEdit;
    this.birthdayPromotion = birthdayPromotion;
    this.pushSwitch = pushSwitch;
    this.newsletterSwitch = newsletterSwitch;
    this.saveButton = saveButton;
    this.removeProfile = removeProfile;
    this.appVersion = appVersion;
    this.osVersion = osVersion;
    this.shimmerContainer = shimmerContainer;
    this.rsContainer = rsContainer;
    this.composeContainer = composeContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root has no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. Reordering them changes which id is reported when several
      // children are missing.
      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.reg_number_not_found_message;
      TextView regNumberNotFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (regNumberNotFoundMessage == null) {
        break missingId;
      }

      id = R.id.reg_phone_input_layout;
      GoulashInputLayout regPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      GoulashInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.email_input;
      GoulashInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.gender_value;
      TextView genderValue = ViewBindings.findChildViewById(rootView, id);
      if (genderValue == null) {
        break missingId;
      }

      id = R.id.birthday_input;
      GoulashInputLayout birthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInput == null) {
        break missingId;
      }

      id = R.id.birthday_edit;
      EditText birthdayEdit = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEdit == null) {
        break missingId;
      }

      id = R.id.birthday_promotion;
      TextView birthdayPromotion = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPromotion == null) {
        break missingId;
      }

      id = R.id.push_switch;
      GoulashSwitch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.newsletter_switch;
      GoulashSwitch newsletterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsletterSwitch == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.remove_profile;
      TextView removeProfile = ViewBindings.findChildViewById(rootView, id);
      if (removeProfile == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.os_version;
      TextView osVersion = ViewBindings.findChildViewById(rootView, id);
      if (osVersion == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      // Only the include's root is looked up here. Its type is checked by
      // LayoutShimmerBinding.bind below.
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // If a child inside the include is missing, the exception comes from LayoutShimmerBinding
      // and names that inner id, not shimmer_container.
      LayoutShimmerBinding binding_shimmerContainer = LayoutShimmerBinding.bind(shimmerContainer);

      id = R.id.rs_container;
      FrameLayout rsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rsContainer == null) {
        break missingId;
      }

      id = R.id.compose_container;
      View composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }
      // Same rule as the shimmer include: a failure inside the compose container is reported by
      // ComposeContainerBinding.
      ComposeContainerBinding binding_composeContainer = ComposeContainerBinding.bind(composeContainer);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The progress include is bound last. If one of its children is missing, the error comes
      // after all of this layout's own children were found.
      LayoutProgressBinding binding_progress = LayoutProgressBinding.bind(progress);

      // Built only when every lookup succeeded, so no field of the binding is ever null.
      return new FragmentRegistrationBinding((FrameLayout) rootView, toolbar, scrollView, regNumberNotFoundMessage, regPhoneInputLayout, phoneInput, nameInput, nameEdit, emailInput, emailEdit, genderValue, birthdayInput, birthdayEdit, birthdayPromotion, pushSwitch, newsletterSwitch, saveButton, removeProfile, appVersion, osVersion, binding_shimmerContainer, rsContainer, binding_composeContainer, binding_progress);
    }
    // getResourceName turns the id held at the break into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
