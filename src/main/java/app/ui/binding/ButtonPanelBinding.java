package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Binding for a panel whose actionContainer is an included layout, exposed as its own nested
 * binding instead of a raw view.
 */
public final class ButtonPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FormSettingsBinding actionContainer;

  public final GoulashButton actionText;

  public final TextView discountText;

  public final TextView priceText;

  private ButtonPanelBinding(ConstraintLayout rootView,
      FormSettingsBinding actionContainer, GoulashButton actionText,
      TextView discountText, TextView priceText) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionText = actionText;
    this.discountText = discountText;
    this.priceText = priceText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296850;
      View actionContainer = ViewBindings.findChildViewById(rootView, 2131296850);
      if (actionContainer == null) {
        break missingId;
      }
      // The nested bind runs right after its host view is found, so a missing view inside the
      // include throws from the nested binding before later ids here are checked.
      FormSettingsBinding binding_actionContainer = FormSettingsBinding.bind(actionContainer);
      id = 2131297626;
      GoulashButton actionText = (GoulashButton) ViewBindings.findChildViewById(rootView, 2131297626);
      if (actionText == null) {
        break missingId;
      }
      id = 2131297804;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, 2131297804);
      if (discountText == null) {
        break missingId;
      }
      id = 2131297899;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, 2131297899);
      if (priceText == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ButtonPanelBinding((ConstraintLayout) rootView, binding_actionContainer,
          actionText, discountText, priceText);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
