package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** View binding for layout auth_comeback (the delivery time modal), in the shape AGP generates it. */
public final class ModalDeliveryTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDeliveryTime;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final GoulashButton buttonChangeType;

  @NonNull
  public final GoulashButton buttonClose;

  private ModalDeliveryTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDeliveryTime, @NonNull TextView textDescription,
      @NonNull GoulashButton buttonChangeType, @NonNull GoulashButton buttonClose) {
    this.rootView = rootView;
    this.textDeliveryTime = textDeliveryTime;
    this.textDescription = textDescription;
    this.buttonChangeType = buttonChangeType;
    this.buttonClose = buttonClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the auth_comeback layout. The parent only supplies layout params here, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.auth_comeback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires four children, looked up in this order; the first absent one is named in the thrown
   * exception. The root must be a LinearLayout, which only the cast after all lookups checks.
   */
  @NonNull
  public static ModalDeliveryTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_delivery_time;
      TextView textDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryTime == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // buttonChangeType and buttonClose share a type, so swapping their ids still compiles but
      // binds each field to the other button.
      id = R.id.button_change_type;
      GoulashButton buttonChangeType = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeType == null) {
        break missingId;
      }

      id = R.id.button_close;
      GoulashButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      return new ModalDeliveryTimeBinding((LinearLayout) rootView, textDeliveryTime, textDescription, buttonChangeType, buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
