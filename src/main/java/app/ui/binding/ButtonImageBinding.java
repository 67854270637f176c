/*
 * Wraps an already inflated ConstraintLayout whose children are a GoulashButton, a
 * ShapeableImageView, a TextView and an ImageView, each exposed as a final public field. bind is
 * the only way to build one: it resolves the four children by ID in a fixed order, then either
 * returns the binding or throws for the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.view.component.design_system.GoulashButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton button;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView image;

  private ButtonImageBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton button,
      @NonNull ShapeableImageView shapeImage, @NonNull TextView text, @NonNull ImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.shapeImage = shapeImage;
    this.text = text;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonImageBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in ascending ID order, not field order, so when several children are absent
      // the error names the lowest missing ID.
      id = 2131296423;
      GoulashButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297113;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = 2131297900;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131297901;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, even after all four children were found.
      return new ButtonImageBinding((ConstraintLayout) rootView, button, shapeImage, text, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
