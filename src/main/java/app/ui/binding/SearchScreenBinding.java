/*
 * Gathers typed references for a RelativeLayout root. The root holds a toolbar with its logo, four
 * navigation buttons and progress bars, a search input, a title, a product RecyclerView and
 * containers. Three of its children are included layouts, each wrapped in its own binding class.
 * bind checks seventeen ids in a fixed order, stops at the first absent child, and throws naming
 * that resource. The included children are bound as soon as they are found, which runs their own
 * checks in the middle of this one. Only a complete lookup reaches the constructor, so every
 * public field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GoulashToolbar fakeToolbar;

  @NonNull
  public final LinearLayout fakeToolbarLeftButtons;

  @NonNull
  public final ImageView fakeToolbarLogoImageView;

  @NonNull
  public final AppCompatImageButton fakeToolbarNavigationButton;

  @NonNull
  public final AppCompatImageButton fakeToolbarNavigationButton2;

  @NonNull
  public final AppCompatImageButton fakeToolbarNavigationButton3;

  @NonNull
  public final AppCompatImageButton fakeToolbarNavigationButton4;

  @NonNull
  public final ProgressBar mainToolbarProgress;

  /**
   * A nested binding built by ComposeContainerBinding.bind from the child with id
   * main_toolbar_search_open, not the child view itself.
   */
  @NonNull
  public final ComposeContainerBinding mainToolbarSearchOpen;

  @NonNull
  public final EditText searchInput;

  /**
   * Built by ButtonContainerBinding.bind, so the stub_button child must itself be a
   * ConstraintLayout containing cancel_order_button and instruction.
   */
  @NonNull
  public final ButtonContainerBinding stubButton;

  /**
   * A nested binding created by ShimmerSelfBinding.bind from the stub_empty child.
   */
  @NonNull
  public final ShimmerSelfBinding stubEmpty;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolbarRightCartContainer;

  @NonNull
  public final ProgressBar toolbarRightCartProgress;

  @NonNull
  public final RecyclerView vendorHorizontalProducts;

  @NonNull
  public final LinearLayout vendorInfoWrapperContainer;

  private SearchScreenBinding(@NonNull RelativeLayout rootView, @NonNull GoulashToolbar fakeToolbar,
      @NonNull LinearLayout fakeToolbarLeftButtons, @NonNull ImageView fakeToolbarLogoImageView,
      @NonNull AppCompatImageButton fakeToolbarNavigationButton,
      @NonNull AppCompatImageButton fakeToolbarNavigationButton2,
      @NonNull AppCompatImageButton fakeToolbarNavigationButton3,
      @NonNull AppCompatImageButton fakeToolbarNavigationButton4,
      @NonNull ProgressBar mainToolbarProgress,
      @NonNull ComposeContainerBinding mainToolbarSearchOpen, @NonNull EditText searchInput,
      @NonNull ButtonContainerBinding stubButton, @NonNull ShimmerSelfBinding stubEmpty,
      @NonNull TextView title, @NonNull LinearLayout toolbarRightCartContainer,
      @NonNull ProgressBar toolbarRightCartProgress,
      @NonNull RecyclerView vendorHorizontalProducts,
      @NonNull LinearLayout vendorInfoWrapperContainer) {
    this.rootView = rootView;
    this.fakeToolbar = fakeToolbar;
    this.fakeToolbarLeftButtons = fakeToolbarLeftButtons;
    this.fakeToolbarLogoImageView = fakeToolbarLogoImageView;
    this.fakeToolbarNavigationButton = fakeToolbarNavigationButton;
    this.fakeToolbarNavigationButton2 = fakeToolbarNavigationButton2;
    this.fakeToolbarNavigationButton3 = fakeToolbarNavigationButton3;
    this.fakeToolbarNavigationButton4 = fakeToolbarNavigationButton4;
    this.mainToolbarProgress = mainToolbarProgress;
    this.mainToolbarSearchOpen = mainToolbarSearchOpen;
    this.searchInput = searchInput;
    this.stubButton = stubButton;
    this.stubEmpty = stubEmpty;
    this.title = title;
    this.toolbarRightCartContainer = toolbarRightCartContainer;
    this.toolbarRightCartProgress = toolbarRightCartProgress;
    this.vendorHorizontalProducts = vendorHorizontalProducts;
    this.vendorInfoWrapperContainer = vendorInfoWrapperContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is assigned to id before its lookup, so a break always leaves id pointing at the child
   * that was not found. The catch block after the labelled block turns that into the error
   * message.
   */
  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fake_toolbar;
      GoulashToolbar fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.fake_toolbar_left_buttons;
      LinearLayout fakeToolbarLeftButtons = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarLeftButtons == null) {
        break missingId;
      }

      id = R.id.fake_toolbar_logo_image_view;
      ImageView fakeToolbarLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarLogoImageView == null) {
        break missingId;
      }

      id = R.id.fake_toolbar_navigation_button;
      AppCompatImageButton fakeToolbarNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarNavigationButton == null) {
        break missingId;
      }

      id = R.id.fake_toolbar_navigation_button2;
      AppCompatImageButton fakeToolbarNavigationButton2 = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarNavigationButton2 == null) {
        break missingId;
      }

      id = R.id.fake_toolbar_navigation_button3;
      AppCompatImageButton fakeToolbarNavigationButton3 = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarNavigationButton3 == null) {
        break missingId;
      }

      id = R.id.fake_toolbar_navigation_button4;
      AppCompatImageButton fakeToolbarNavigationButton4 = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarNavigationButton4 == null) {
        break missingId;
      }

      id = R.id.main_toolbar_progress;
      ProgressBar mainToolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarProgress == null) {
        break missingId;
      }

      id = R.id.main_toolbar_search_open;
      // Kept as a plain View because the nested binding's bind decides how to treat it. The null
      // check here still reports main_toolbar_search_open itself when it is absent.
      View mainToolbarSearchOpen = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarSearchOpen == null) {
        break missingId;
      }
      ComposeContainerBinding binding_mainToolbarSearchOpen = ComposeContainerBinding.bind(mainToolbarSearchOpen);

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.stub_button;
      View stubButton = ViewBindings.findChildViewById(rootView, id);
      if (stubButton == null) {
        break missingId;
      }
      // ButtonContainerBinding.bind casts stubButton to ConstraintLayout and searches inside it.
      // If that view lacks cancel_order_button or instruction, its own NullPointerException
      // escapes from here and names the nested id, not stub_button, and the lookups after this
      // point never run.
      ButtonContainerBinding binding_stubButton = ButtonContainerBinding.bind(stubButton);

      id = R.id.stub_empty;
      View stubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stubEmpty == null) {
        break missingId;
      }
      // Like the other included layouts, stub_empty is bound right after its null check, so any
      // failure inside ShimmerSelfBinding.bind ends this method before title is looked up.
      ShimmerSelfBinding binding_stubEmpty = ShimmerSelfBinding.bind(stubEmpty);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_right_cart_container;
      LinearLayout toolbarRightCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightCartContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_right_cart_progress;
      ProgressBar toolbarRightCartProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightCartProgress == null) {
        break missingId;
      }

      id = R.id.vendor_horizontal_products;
      RecyclerView vendorHorizontalProducts = ViewBindings.findChildViewById(rootView, id);
      if (vendorHorizontalProducts == null) {
        break missingId;
      }

      id = R.id.vendor_info_wrapper_container;
      LinearLayout vendorInfoWrapperContainer = ViewBindings.findChildViewById(rootView, id);
      if (vendorInfoWrapperContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all seventeen children are found, so a
      // mistyped root shows up as ClassCastException only in that case.
      return new SearchScreenBinding((RelativeLayout) rootView, fakeToolbar, fakeToolbarLeftButtons,
          fakeToolbarLogoImageView, fakeToolbarNavigationButton, fakeToolbarNavigationButton2,
          fakeToolbarNavigationButton3, fakeToolbarNavigationButton4, mainToolbarProgress,
          binding_mainToolbarSearchOpen, searchInput, binding_stubButton, binding_stubEmpty, title,
          toolbarRightCartContainer, toolbarRightCartProgress, vendorHorizontalProducts,
          vendorInfoWrapperContainer);
    }
    // Reached only by break, with id set to the id of the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
