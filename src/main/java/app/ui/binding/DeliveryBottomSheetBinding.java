/*
 * Binds a bottom sheet whose root is a FrameLayoutWithMaxHeightAndWidth, with two buttons, a card,
 * a list, a delivery-type selector and two text views. bind resolves each child by ID in a fixed
 * order and throws on the first one missing; otherwise it builds the binding through the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.FrameLayoutWithMaxHeightAndWidth;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashDeliveryTypeSelector;

/**
 * Instances come only from bind. Every field refers to a descendant of the root found by ID.
 */
public final class DeliveryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutWithMaxHeightAndWidth rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final GoulashButton primaryButton;

  @NonNull
  public final GoulashButton secondaryButton;

  /**
   * The view found under R.id.sheetContainer, a FrameLayout nested inside the root.
   */
  @NonNull
  public final FrameLayout sheetContainer;

  /**
   * Resolved from R.id.sheetTitleText rather than an ID named after the field.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Filled from the lookup of R.id.typeSelector.
   */
  @NonNull
  public final GoulashDeliveryTypeSelector typeSelector;

  /**
   * Parameter order follows the lookup order in bind, not the field order, so a new view must be
   * added in the same position both here and in the call.
   */
  private DeliveryBottomSheetBinding(@NonNull final FrameLayoutWithMaxHeightAndWidth rootView,
      @NonNull final GoulashButton primaryButton, @NonNull final GoulashButton secondaryButton,
      @NonNull final FrameLayout sheetContainer, @NonNull final MaterialCardView cardView,
      @NonNull final RecyclerView optionList,
      @NonNull final GoulashDeliveryTypeSelector typeSelector, @NonNull final TextView titleText,
      @NonNull final TextView hintText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.hintText = hintText;
    this.optionList = optionList;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.sheetContainer = sheetContainer;
    this.titleText = titleText;
    this.typeSelector = typeSelector;
  }

  @Override
  @NonNull
  public FrameLayoutWithMaxHeightAndWidth getRoot() {
    return rootView;
  }

  /**
   * Looks the views up in this order: primaryButton, secondaryButton, sheetContainer, cardView,
   * optionList, typeSelector, sheetTitleText, sheetHintText. If both cardView and sheetHintText
   * are absent, the exception names cardView.
   */
  @NonNull
  public static DeliveryBottomSheetBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.primaryButton;
      GoulashButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      GoulashButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      FrameLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.optionList;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.typeSelector;
      GoulashDeliveryTypeSelector typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.sheetTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The hintText field comes from R.id.sheetHintText.
      id = R.id.sheetHintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast to FrameLayoutWithMaxHeightAndWidth happens only after all eight lookups
      // succeed, so a wrong root type shows up as ClassCastException at this point.
      return new DeliveryBottomSheetBinding((FrameLayoutWithMaxHeightAndWidth) rootView, primaryButton, secondaryButton, sheetContainer, cardView, optionList, typeSelector, titleText, hintText);
    }
    // Builds the exception message from the resource name of the ID stored by the last failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
