/*
 * Holds typed references to a banner screen with a FrameLayout root: a button, a menu button,
 * images, a stories progress view and two included layouts. bind finds eight children by id in a
 * fixed order. For the two included layouts, it wraps the found view in that layout's own binding
 * and stores the wrapper. A missing view raises a NullPointerException naming its id, and the root
 * is cast to FrameLayout only after every lookup passes.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ComposeContainerBinding;
import app.ui.binding.FrameBinding;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.stories.StoriesProgressView;

public final class FragmentBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashButton btnAbout;

  @NonNull
  public final AppCompatImageButton menuButton;

  /**
   * A nested binding built from the view with id included_toolbar.
   */
  @NonNull
  public final ComposeContainerBinding includedProgress;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * A nested binding built from the view with id included_footer.
   */
  @NonNull
  public final FrameBinding includedFooter;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final RelativeLayout storiesProgressLayout;

  @NonNull
  public final StoriesProgressView storiesProgress;

  /**
   * Private; only bind creates instances, once every view and both nested bindings exist.
   */
  private FragmentBannerBinding(@NonNull FrameLayout rootView, @NonNull GoulashButton btnAbout,
      @NonNull AppCompatImageButton menuButton, @NonNull ComposeContainerBinding includedProgress,
      @NonNull ImageView thumbnailImage, @NonNull FrameBinding includedFooter,
      @NonNull ImageView overlayImage, @NonNull RelativeLayout storiesProgressLayout,
      @NonNull StoriesProgressView storiesProgress) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.menuButton = menuButton;
    this.includedProgress = includedProgress;
    this.thumbnailImage = thumbnailImage;
    this.includedFooter = includedFooter;
    this.overlayImage = overlayImage;
    this.storiesProgressLayout = storiesProgressLayout;
    this.storiesProgress = storiesProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The first missing id in lookup order is reported: if overlay_image and stories_progress are
    // both absent, the message names overlay_image.
    missingId: {
      // btnAbout is filled from the id close.
      id = R.id.close;
      GoulashButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.menu;
      // menuButton is filled from the id menu.
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so an exception it raises leaves this
      // method before the remaining ids are checked.
      ComposeContainerBinding binding_includedProgress = ComposeContainerBinding.bind(includedProgress);

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // The raw included view is found first, then wrapped; only the wrapper is kept.
      FrameBinding binding_includedFooter = FrameBinding.bind(includedFooter);

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // storiesProgressLayout is filled from the id story_layout.
      id = R.id.story_layout;
      RelativeLayout storiesProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressLayout == null) {
        break missingId;
      }

      id = R.id.stories_progress;
      StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type fails with ClassCastException
      // only after all children are found.
      return new FragmentBannerBinding((FrameLayout) rootView, btnAbout, menuButton,
          binding_includedProgress, thumbnailImage, binding_includedFooter, overlayImage,
          storiesProgressLayout, storiesProgress);
    }
    // Turns the id from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
