/*
 * Holds the views of a dialog with a FrameLayout root: an icon, a GoulashButton, and title and
 * subtitle texts. bind resolves them in that order and builds the binding only when all four are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Компонент "Иконка + кнопка + два текстовых блока".
 */
public final class DialogDeliveryTomorrowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the primary_button id, not from an id named button.
   */
  @NonNull
  public final GoulashButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order is icon, button, titleText, subtitleText, matching the lookup order in
   * bind rather than the field declaration order.
   */
  private DialogDeliveryTomorrowBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull GoulashButton button, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryTomorrowBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if icon is found but primary_button is absent, id holds R.id.primary_button at
    // the break. The message names it, and the two texts are never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primary_button;
      GoulashButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, after all four
      // lookups have succeeded.
      return new DialogDeliveryTomorrowBinding((FrameLayout) rootView, icon, button, titleText,
          subtitleText);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
