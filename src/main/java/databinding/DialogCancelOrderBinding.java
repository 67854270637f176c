package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;

/** View binding for layout dialog_cancel_order, in the shape AGP generates it. */
public final class DialogCancelOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final GoulashInputLayout reasonLayout;

  @NonNull
  public final GoulashInputLayout commentaryLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final TextView finalMessage;

  @NonNull
  public final TextView finalMessageNumber;

  @NonNull
  public final GoulashButton cancelOrderButton;

  private DialogCancelOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull GoulashInputLayout reasonLayout,
      @NonNull GoulashInputLayout commentaryLayout,
      @NonNull RadioGroup radioGroup,
      @NonNull RadioButton optionOne,
      @NonNull RadioButton optionTwo,
      @NonNull RadioButton optionThree,
      @NonNull TextView finalMessage,
      @NonNull TextView finalMessageNumber,
      @NonNull GoulashButton cancelOrderButton) {
    this.rootView = rootView;
    this.title = title;
    this.reasonLayout = reasonLayout;
    this.commentaryLayout = commentaryLayout;
    this.radioGroup = radioGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.finalMessage = finalMessage;
    this.finalMessageNumber = finalMessageNumber;
    this.cancelOrderButton = cancelOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind gets the layout root. With true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_cancel_order, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the error names the view that was missing rather than
      // the last one found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      GoulashInputLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.commentary_layout;
      GoulashInputLayout commentaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentaryLayout == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.option_one;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.option_three;
      RadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.final_message;
      TextView finalMessage = ViewBindings.findChildViewById(rootView, id);
      if (finalMessage == null) {
        break missingId;
      }

      id = R.id.final_message_number;
      TextView finalMessageNumber = ViewBindings.findChildViewById(rootView, id);
      if (finalMessageNumber == null) {
        break missingId;
      }

      id = R.id.cancel_order_button;
      GoulashButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A different root type
      // throws ClassCastException, and a missing child is reported first.
      return new DialogCancelOrderBinding((LinearLayout) rootView, title, reasonLayout, commentaryLayout, radioGroup, optionOne, optionTwo, optionThree, finalMessage, finalMessageNumber, cancelOrderButton);
    }
    // getResourceName gives the full "package:id/entry" form. It throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
