/*
 * Binds a list-row style layout rooted in a ConstraintLayout with an avatar image, a name, a
 * RatingBar and a count text. inflate creates the row detached and optionally attaches it, then
 * passes the row's own root to bind. bind requires all four ids in order and throws an exception
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Root view: androidx.constraintlayout.widget.ConstraintLayout
 */
public final class RatingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RatingBar progress;

  @NonNull
  public final TextView countText;

  private RatingItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final ShapeableImageView avatar, @NonNull final TextView nameText,
      @NonNull final RatingBar progress, @NonNull final TextView countText) {
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
    this.progress = progress;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot set to false, so the returned view is the row itself and not
   * parent. A true attachToParent adds it afterwards and needs a non-null parent. Passing false
   * suits an adapter that attaches rows itself.
   */
  @NonNull
  public static RatingItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131493066, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either yields a non-null view or breaks to the error path with id left at the
   * failing id, so the constructor never receives null.
   */
  @NonNull
  public static RatingItemBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      id = 2131297460;
      final ShapeableImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131297461;
      final TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297462;
      // The progress field is a RatingBar, so callers set it through the rating API and not a
      // progress bar's.
      final RatingBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131297463;
      final TextView countText = ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type shows up as ClassCastException only
      // when all four children are present.
      return new RatingItemBinding((ConstraintLayout) root, avatar, nameText, progress, countText);
    }
    // The numeric id is turned into its full resource name for the exception message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
