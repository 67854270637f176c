/*
 * Binds a launch layout with one ImageView named photo under a ConstraintLayout root, and throws
 * if the photo view cannot be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class FragmentLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photo;

  private FragmentLaunchBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With one lookup, the only possible missing-view message names R.id.photo. The root cast to
   * ConstraintLayout follows that lookup.
   */
  @NonNull
  public static FragmentLaunchBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new FragmentLaunchBinding((ConstraintLayout) rootView, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
