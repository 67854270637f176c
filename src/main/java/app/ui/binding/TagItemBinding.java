/*
 * Binds a small item layout rooted in a ConstraintLayout with an image, a design-system tag and a
 * text label. inflate creates the item detached, optionally attaches it, and then passes the
 * item's own root to bind. bind requires all three ids in order and throws an exception naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.view.component.design_system.GoulashTag;

/**
 * Root view: androidx.constraintlayout.widget.ConstraintLayout
 */
public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final GoulashTag tag;

  @NonNull
  public final AppCompatTextView label;

  private TagItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final ShapeableImageView image, @NonNull final GoulashTag tag,
      @NonNull final AppCompatTextView label) {
    this.root = root;
    this.image = image;
    this.tag = tag;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Uses attachToRoot set to false so the inflater returns the item view instead of parent. When
   * attachToParent is true, the item is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static TagItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131493144, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or attached item alike, so a missing id is reported here in both
    // cases.
    return bind(root);
  }

  /**
   * Example: if image is present but tag is not, id keeps the tag's id, the label lookup is
   * skipped, and the exception names the tag.
   */
  @NonNull
  public static TagItemBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      id = 2131297114;
      final ShapeableImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297827;
      final GoulashTag tag = ViewBindings.findChildViewById(root, id);
      if (tag == null) {
        break missingId;
      }

      id = 2131298063;
      final AppCompatTextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      // The cast happens after all three lookups; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new TagItemBinding((ConstraintLayout) root, image, tag, label);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
