/*
 * Holds the views of a loading placeholder whose root is a ShimmerFrameLayout: one placeholder
 * block and three text-shaped views. bind looks up the four children by id in order and throws a
 * NullPointerException naming the first missing one. The shimmer layout itself is not searched
 * for, because it is the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

public final class ShimmerPlaceholderBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View placeholder;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View text1;

  @NonNull
  public final View text2;

  @NonNull
  public final View text3;

  private ShimmerPlaceholderBinding2(@NonNull ShimmerFrameLayout rootView,
      @NonNull View placeholder, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View text1,
      @NonNull View text2, @NonNull View text3) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.shimmerLayout = shimmerLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup. If the root is another type, this cast
      // throws ClassCastException before text1 is looked up, so the missing-id path is never
      // reached.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.text1;
      View text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The field text2 is filled from the titleText id, and text3 below from subtitleText. Layout
      // ids and field names differ here.
      id = R.id.titleText;
      View text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      View text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast a second time; it is the same object already held in shimmerLayout.
      return new ShimmerPlaceholderBinding2((ShimmerFrameLayout) rootView, placeholder,
          shimmerLayout, text1, text2, text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
