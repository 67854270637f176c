/*
 * Gives typed, non-null references to a view tree whose root is a ConstraintLayout holding a
 * cancel button and an instruction text. The static bind method is the only way to build one. It
 * casts the root, looks up each required child by id in a fixed order, and either builds the
 * binding or throws naming the first id it could not find.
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

public final class ButtonContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerVs;

  @NonNull
  public final GoulashButton cancelOrderButton;

  @NonNull
  public final TextView instruction;

  private ButtonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerVs, @NonNull GoulashButton cancelOrderButton,
      @NonNull TextView instruction) {
    this.rootView = rootView;
    this.containerVs = containerVs;
    this.cancelOrderButton = cancelOrderButton;
    this.instruction = instruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonContainerBinding bind(@NonNull View rootView) {
    // The root doubles as containerVs, so a root of any other type fails here with
    // ClassCastException before any child lookup.
    ConstraintLayout containerVs = (ConstraintLayout) rootView;

    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_order_button;
      GoulashButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as containerVs, so
      // getRoot() and containerVs always refer to one view.
      return new ButtonContainerBinding(containerVs, containerVs, cancelOrderButton,
          instruction);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null, and
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
