package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ComposeContainerBinding;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;

/** View binding for layout fragment_auth_cart, in the shape AGP generates it. */
public final class FragmentAuthCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView headerObterel;

  @NonNull
  public final GoulashInputLayout inputLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView sendConfirmationTextView;

  @NonNull
  public final TextView regPersonalCheckText;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ImageView animationLogo;

  @NonNull
  public final FrameLayout animationShimmer;

  @NonNull
  public final ComposeContainerBinding includedToolbar;

  @NonNull
  public final LayoutProgressBinding includedSummary;

  /**
   * The two included layouts arrive as binding objects, not views. The argument order here must
   * match the construction call at the end of bind.
   */
  private FragmentAuthCartBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView scroll,
      @NonNull FrameLayout headerLayout,
      @NonNull ImageView ivBack,
      @NonNull ImageView headerObterel,
      @NonNull GoulashInputLayout inputLayout,
      @NonNull EditText phoneInput,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout footerLayout,
      @NonNull TextView sendConfirmationTextView,
      @NonNull TextView regPersonalCheckText,
      @NonNull TextView skipButton,
      @NonNull ImageView animationLogo,
      @NonNull FrameLayout animationShimmer,
      @NonNull ComposeContainerBinding includedToolbar,
      @NonNull LayoutProgressBinding includedSummary) {
    this.rootView = rootView;
    this.scroll = scroll;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.headerObterel = headerObterel;
    this.inputLayout = inputLayout;
    this.phoneInput = phoneInput;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.sendConfirmationTextView = sendConfirmationTextView;
    this.regPersonalCheckText = regPersonalCheckText;
    this.skipButton = skipButton;
    this.animationLogo = animationLogo;
    this.animationShimmer = animationShimmer;
    this.includedToolbar = includedToolbar;
    this.includedSummary = includedSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_auth_cart, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthCartBinding bind(@NonNull View rootView) {
    // The sixteen lookups run in field order, and the first miss ends the block. Views after a
    // missing one are never looked up.
    int id;
    missingId: {
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.header_obterel;
      ImageView headerObterel = ViewBindings.findChildViewById(rootView, id);
      if (headerObterel == null) {
        break missingId;
      }

      id = R.id.input_layout;
      GoulashInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      // phoneInput is found by its own ID anywhere below the root, so its position, for example
      // inside inputLayout, does not matter here.
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.send_confirmation_text_view;
      TextView sendConfirmationTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendConfirmationTextView == null) {
        break missingId;
      }

      id = R.id.reg_personal_check_text;
      TextView regPersonalCheckText = ViewBindings.findChildViewById(rootView, id);
      if (regPersonalCheckText == null) {
        break missingId;
      }

      id = R.id.skip_button;
      // skipButton only needs to be a TextView or subclass. Any view with this ID that is not a
      // TextView throws ClassCastException at this assignment.
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.animation_logo;
      ImageView animationLogo = ViewBindings.findChildViewById(rootView, id);
      if (animationLogo == null) {
        break missingId;
      }

      id = R.id.animation_shimmer;
      FrameLayout animationShimmer = ViewBindings.findChildViewById(rootView, id);
      if (animationShimmer == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // The include is found as a plain View. Its ID must be on the view that actually appears in
      // the hierarchy.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // ComposeContainerBinding.bind does its own checks. A failure there throws from inside it,
      // and the lookups that follow are not reached.
      ComposeContainerBinding binding_includedToolbar = ComposeContainerBinding.bind(includedToolbar);

      id = R.id.included_summary;
      // id is set to included_summary only after the toolbar binding succeeds, so a break here
      // reports the summary, not the toolbar.
      View includedSummary = ViewBindings.findChildViewById(rootView, id);
      if (includedSummary == null) {
        break missingId;
      }
      // LayoutProgressBinding.bind checks the summary's own children. Its exception passes out
      // unchanged.
      LayoutProgressBinding binding_includedSummary = LayoutProgressBinding.bind(includedSummary);

      // The root must be a FrameLayout. Only the bindings of the two includes are kept; their raw
      // views are dropped.
      return new FragmentAuthCartBinding((FrameLayout) rootView, scroll, headerLayout, ivBack, headerObterel, inputLayout, phoneInput, recyclerView, footerLayout, sendConfirmationTextView, regPersonalCheckText, skipButton, animationLogo, animationShimmer, binding_includedToolbar, binding_includedSummary);
    }
    // id holds the resource whose lookup failed. getResourceName gives its "package:type/name"
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
