/*
 * Holds typed references to a screen with a ConstraintLayout root containing header, content, list
 * and footer areas. It includes two nested layouts, each wrapped in its own binding type. bind
 * finds eighteen children by id in a fixed order. For the two included layouts, it passes the
 * found view to the matching binding's bind and stores that binding instead of the raw view. A
 * missing view stops the process with a NullPointerException naming its id. Instances come only
 * from an existing view passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;

public final class RecyclerScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Barrier barrier;

  /**
   * A nested binding built from the view with id included_toolbar, not the view itself.
   */
  @NonNull
  public final ComposeContainerBinding includedToolbar;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ImageView avatarImage;

  /**
   * A nested binding built from the view with id included_summary.
   */
  @NonNull
  public final FrameBinding includedSummary;

  @NonNull
  public final GoulashInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final GoulashButton actionButton;

  /**
   * Private; reached only from bind after every view and both nested bindings exist.
   */
  private RecyclerScreenBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull FrameLayout container,
      @NonNull Barrier barrier, @NonNull ComposeContainerBinding includedToolbar,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout footerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView arrowIcon,
      @NonNull ImageView avatarImage, @NonNull FrameBinding includedSummary,
      @NonNull GoulashInputLayout inputLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout listLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView footerText, @NonNull GoulashButton actionButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.container = container;
    this.barrier = barrier;
    this.includedToolbar = includedToolbar;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.avatarImage = avatarImage;
    this.includedSummary = includedSummary;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup must succeed before the next starts, so a screen missing several views reports
   * only the first.
   */
  @NonNull
  public static RecyclerScreenBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The reported id is the first failure in lookup order: with avatarImage and footer_text both
    // missing, id holds R.id.avatarImage at the break.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The barrier field is filled from the id containedBarrier.
      id = R.id.containedBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // Held as a plain View because the included layout's root type is left to the nested
      // binding.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind leaves this method
      // before later ids are checked.
      ComposeContainerBinding binding_includedToolbar = ComposeContainerBinding.bind(includedToolbar);

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.included_summary;
      View includedSummary = ViewBindings.findChildViewById(rootView, id);
      if (includedSummary == null) {
        break missingId;
      }
      // Same handling as the toolbar: the raw view is found first, then wrapped, and only the
      // wrapper is stored.
      FrameBinding binding_includedSummary = FrameBinding.bind(includedSummary);

      id = R.id.inputLayout;
      GoulashInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // titleText is filled from the id input_title.
      id = R.id.input_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.list_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      GoulashButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass; a root of another type
      // throws ClassCastException.
      return new RecyclerScreenBinding2((ConstraintLayout) rootView, closeIcon, container, barrier,
          binding_includedToolbar, headerLayout, footerLayout, contentLayout, arrowIcon, avatarImage,
          binding_includedSummary, inputLayout, titleText, subtitleText, listLayout, recyclerView,
          scrollView, footerText, actionButton);
    }
    // id still holds the value from the failed lookup; this line turns it into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
