/*
 * Holds typed references to a radio button and three text views of the radio_option layout, with a
 * ConstraintLayout as the root. inflate creates the views and passes the root to bind. bind finds
 * each child by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. Several fields are filled from ids whose names differ from the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPrivateHouse;

  @NonNull
  public final TextView priceText;

  private RadioOptionBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton radioButton,
      @NonNull TextView tvComment, @NonNull TextView tvPrivateHouse,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvComment = tvComment;
    this.tvPrivateHouse = tvPrivateHouse;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // tvComment is filled from the id title_text.
      id = R.id.title_text;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // tvPrivateHouse is filled from the id description_text.
      id = R.id.description_text;
      TextView tvPrivateHouse = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateHouse == null) {
        break missingId;
      }

      // priceText is filled from the id titleText, which is a separate id from title_text above.
      id = R.id.titleText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException once all
      // four lookups pass.
      return new RadioOptionBinding((ConstraintLayout) rootView, radioButton, tvComment,
          tvPrivateHouse, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true, a null parent fails at
    // addView, and a failing bind still leaves the view added.
    View root = inflater.inflate(R.layout.radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
