/*
 * Looks up the views of a screen with a toolbar inside an inflated FrameLayout root and holds them
 * as final fields. bind checks the back button, title, menu button and toolbar in that order, and
 * builds the instance only if all four are present. Otherwise it throws a NullPointerException
 * that names the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class ToolbarScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashButton backButton;

  /**
   * Found under id screenTitle, not titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final GoulashButton menuButton;

  @NonNull
  public final GoulashToolbar toolbar;

  private ToolbarScreenBinding(@NonNull FrameLayout rootView, @NonNull GoulashButton backButton,
      @NonNull TextView titleText, @NonNull GoulashButton menuButton,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.menuButton = menuButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * backButton and menuButton are both GoulashButton, so their constructor arguments could be
   * swapped without a compile error; the order in the constructor call must be kept.
   */
  @NonNull
  public static ToolbarScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.backButton;
      GoulashButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.menuButton;
      GoulashButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and runs only after all four children were found.
      return new ToolbarScreenBinding((FrameLayout) rootView, backButton, titleText, menuButton,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
