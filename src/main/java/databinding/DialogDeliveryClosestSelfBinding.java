package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obterel.android.R;

/**
 * View binding for dialog_delivery_closest_self.xml (DeliveryClosestSelfDialog): title and
 * subtitle, the closest pickup row (address and time) and the confirm / alternative buttons.
 */
public final class DialogDeliveryClosestSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout selfDeliveryItem;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton alternativeButton;

  private DialogDeliveryClosestSelfBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull LinearLayout selfDeliveryItem,
      @NonNull TextView addressText, @NonNull TextView timeText,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton alternativeButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.selfDeliveryItem = selfDeliveryItem;
    this.addressText = addressText;
    this.timeText = timeText;
    this.confirmButton = confirmButton;
    this.alternativeButton = alternativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload. To inflate without a container, pass null and false.
   */
  @NonNull
  public static DialogDeliveryClosestSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_delivery_closest_self, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryClosestSelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being looked up, so the exception names the first one missing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.selfDeliveryItem;
      LinearLayout selfDeliveryItem = ViewBindings.findChildViewById(rootView, id);
      if (selfDeliveryItem == null) {
        break missingId;
      }
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.alternativeButton;
      MaterialButton alternativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alternativeButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout. Any other type throws ClassCastException, but only after
      // every child was found.
      return new DialogDeliveryClosestSelfBinding((LinearLayout) rootView, title, subtitle,
          selfDeliveryItem, addressText, timeText, confirmButton, alternativeButton);
    }
    // The message uses the full "package:id/entry" resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
