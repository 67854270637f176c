/*
 * Gives plain View references to four children of a ConstraintLayout, fetched in bind in the order
 * first, second, third, right_text. The views are typed only as View, so callers cast them for
 * anything type-specific. A missing id ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obterel.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View first;

  /**
   * Filled from the view with id right_text.
   */
  @NonNull
  public final View fourth;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  /**
   * Arguments arrive in lookup order while fields are declared alphabetically, so the assignments
   * below map by name, not position.
   */
  private QuadViewBinding(@NonNull ConstraintLayout rootView, @NonNull View first,
      @NonNull View second, @NonNull View third, @NonNull View fourth) {
    this.rootView = rootView;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.right_text;
      View fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new QuadViewBinding((ConstraintLayout) rootView, first, second, third, fourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
