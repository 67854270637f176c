/*
 * Binds a RelativeLayout root that holds a message text and a reload button. The root also serves
 * as the infoContainer field. bind casts the root first, then looks up the two children by id in
 * order and throws naming the first one missing. Otherwise it returns a binding whose three view
 * fields are all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final TextView messagePull;

  @NonNull
  public final Button reloadButton;

  private ItemActionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout infoContainer, @NonNull TextView messagePull,
      @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.messagePull = messagePull;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root of another type fails with ClassCastException even if
    // both children exist.
    RelativeLayout infoContainer = (RelativeLayout) rootView;

    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.message_pull;
      TextView messagePull = ViewBindings.findChildViewById(rootView, id);
      if (messagePull == null) {
        break missingId;
      }

      id = R.id.reload_button;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // infoContainer is passed as both rootView and infoContainer, so getRoot() returns the same
      // RelativeLayout as that field.
      return new ItemActionBinding(infoContainer, infoContainer, messagePull,
          reloadButton);
    }
    // id holds whichever of message_pull or reload_button was assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
