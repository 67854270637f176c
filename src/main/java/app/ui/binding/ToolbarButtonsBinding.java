/*
 * Gives typed references to a ConstraintLayout root that holds a nested ConstraintLayout, two
 * GoulashButton views and a GoulashToolbar. bind looks up the four children by id in order. It
 * throws a NullPointerException naming the first id not found, or, once all are present, casts the
 * root and builds the binding. Unlike bindings whose root doubles as a field, here the root and
 * the buttons container are distinct views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class ToolbarButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final GoulashButton itemImage;

  @NonNull
  public final GoulashButton itemLegalInfo;

  @NonNull
  public final GoulashToolbar itemMarkTitleDivider;

  private ToolbarButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttons, @NonNull GoulashButton itemImage,
      @NonNull GoulashButton itemLegalInfo,
      @NonNull GoulashToolbar itemMarkTitleDivider) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.itemImage = itemImage;
    this.itemLegalInfo = itemLegalInfo;
    this.itemMarkTitleDivider = itemMarkTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // buttons is a separate child found by id, not the root itself, so the root must contain a
      // ConstraintLayout carrying this id.
      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.item_image;
      GoulashButton itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_legal_info;
      GoulashButton itemLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemLegalInfo == null) {
        break missingId;
      }

      id = R.id.show_next_comment;
      GoulashToolbar itemMarkTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMarkTitleDivider == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type fails with
      // ClassCastException only in that case.
      return new ToolbarButtonsBinding((ConstraintLayout) rootView, buttons, itemImage,
          itemLegalInfo, itemMarkTitleDivider);
    }
    // At this point id holds the id assigned just before the failed lookup, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
