/*
 * Gives typed, non-null references to four children of a LinearLayoutCompat root: two
 * GoulashButton views and two text views. bind looks the children up by id in declaration order
 * and stops at the first one that is absent. On success it casts the root and passes everything to
 * the private constructor. On failure it throws a NullPointerException whose message names the
 * missing resource. A binding object is therefore never built with a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final GoulashButton closePhotoViewButton;

  @NonNull
  public final AppCompatTextView commentImagePreviewLoadError;

  @NonNull
  public final GoulashButton reviewReloadButton;

  @NonNull
  public final TextView showNextComment;

  private DialogButtonsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull GoulashButton closePhotoViewButton,
      @NonNull AppCompatTextView commentImagePreviewLoadError,
      @NonNull GoulashButton reviewReloadButton, @NonNull TextView showNextComment) {
    this.rootView = rootView;
    this.closePhotoViewButton = closePhotoViewButton;
    this.commentImagePreviewLoadError = commentImagePreviewLoadError;
    this.reviewReloadButton = reviewReloadButton;
    this.showNextComment = showNextComment;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The lookups run in a fixed order, so when several children are absent the exception names only
   * the earliest. For example, with both the load-error text and the reload button gone, the
   * message names comment_image_preview_load_error.
   */
  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.close_photo_view_button;
      GoulashButton closePhotoViewButton = ViewBindings.findChildViewById(rootView, id);
      if (closePhotoViewButton == null) {
        break missingId;
      }

      id = R.id.comment_image_preview_load_error;
      AppCompatTextView commentImagePreviewLoadError = ViewBindings.findChildViewById(rootView, id);
      if (commentImagePreviewLoadError == null) {
        break missingId;
      }

      id = R.id.review_reload_button;
      GoulashButton reviewReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewReloadButton == null) {
        break missingId;
      }

      id = R.id.show_next_comment;
      TextView showNextComment = ViewBindings.findChildViewById(rootView, id);
      if (showNextComment == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong type shows up
      // as ClassCastException only when every child is present.
      return new DialogButtonsBinding((LinearLayoutCompat) rootView, closePhotoViewButton,
          commentImagePreviewLoadError, reviewReloadButton, showNextComment);
    }
    // Reached only through a break, at which point id is the id of the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
