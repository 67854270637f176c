/*
 * Binds a dialog layout with a cancel button, a confirm button, a title and a message under a
 * ConstraintLayout root. bind finds all four by ID and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Created only through bind. getRoot returns the layout passed in.
 */
public final class DialogSelectAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton cancelButton;

  @NonNull
  public final GoulashButton confirmButton;

  /**
   * Resolved from R.id.message_text.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Resolved from R.id.text_title, the same ID the catalog binding uses for its counterText.
   */
  @NonNull
  public final TextView titleText;

  private DialogSelectAddressBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final GoulashButton cancelButton, @NonNull final GoulashButton confirmButton,
      @NonNull final TextView messageText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks cancelButton, confirmButton, message_text and text_title in that order. The root is
   * cast to ConstraintLayout only after all four are found.
   */
  @NonNull
  public static DialogSelectAddressBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      GoulashButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      GoulashButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogSelectAddressBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          messageText, titleText);
    }
    // The id variable still holds the failed ID, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
