/*
 * Holds a loading skeleton with a FrameLayout root, a ShimmerFrameLayout found among its children,
 * and twelve placeholder views numbered 1 to 12. bind looks up the shimmer layout first and then
 * the skeleton ids in ascending order. The first absent one stops the rest, and its resource name
 * goes into a NullPointerException. All thirteen child references are final and are set once by
 * the private constructor, which only bind calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

public final class ShimmerSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike ShimmerPlaceholderBinding2, this shimmer layout is a child of the root, found by the
   * shimmer_layout id, and is a different object from getRoot.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Fields are declared as 1, 10, 11, 12, then 2 through 9. The constructor and bind use numeric
   * order, so the declaration order carries no meaning.
   */
  @NonNull
  public final View skeleton1;

  @NonNull
  public final View skeleton10;

  @NonNull
  public final View skeleton11;

  @NonNull
  public final View skeleton12;

  @NonNull
  public final View skeleton2;

  @NonNull
  public final View skeleton3;

  @NonNull
  public final View skeleton4;

  @NonNull
  public final View skeleton5;

  @NonNull
  public final View skeleton6;

  @NonNull
  public final View skeleton7;

  @NonNull
  public final View skeleton8;

  @NonNull
  public final View skeleton9;

  /**
   * The twelve skeleton parameters share the type View, so the compiler cannot catch a swapped
   * argument. Only position ties each one to its field, and bind passes them in order from 1 to
   * 12.
   */
  private ShimmerSkeletonBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View skeleton1,
      @NonNull View skeleton2, @NonNull View skeleton3, @NonNull View skeleton4,
      @NonNull View skeleton5, @NonNull View skeleton6, @NonNull View skeleton7,
      @NonNull View skeleton8, @NonNull View skeleton9, @NonNull View skeleton10,
      @NonNull View skeleton11, @NonNull View skeleton12) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.skeleton1 = skeleton1;
    this.skeleton2 = skeleton2;
    this.skeleton3 = skeleton3;
    this.skeleton4 = skeleton4;
    this.skeleton5 = skeleton5;
    this.skeleton6 = skeleton6;
    this.skeleton7 = skeleton7;
    this.skeleton8 = skeleton8;
    this.skeleton9 = skeleton9;
    this.skeleton10 = skeleton10;
    this.skeleton11 = skeleton11;
    this.skeleton12 = skeleton12;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if shimmer_layout and skeleton_1 through skeleton_6 resolve but skeleton_7 does
    // not, id is R.id.skeleton_7 at the break. The message names skeleton_7, and skeletons 8 to 12
    // are never looked up.
    missingId: {
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_1;
      View skeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1 == null) {
        break missingId;
      }

      id = R.id.skeleton_2;
      View skeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2 == null) {
        break missingId;
      }

      id = R.id.skeleton_3;
      View skeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton3 == null) {
        break missingId;
      }

      id = R.id.skeleton_4;
      View skeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton4 == null) {
        break missingId;
      }

      id = R.id.skeleton_5;
      View skeleton5 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton5 == null) {
        break missingId;
      }

      id = R.id.skeleton_6;
      View skeleton6 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton6 == null) {
        break missingId;
      }

      id = R.id.skeleton_7;
      View skeleton7 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton7 == null) {
        break missingId;
      }

      id = R.id.skeleton_8;
      View skeleton8 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton8 == null) {
        break missingId;
      }

      id = R.id.skeleton_9;
      View skeleton9 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton9 == null) {
        break missingId;
      }

      id = R.id.skeleton_10;
      View skeleton10 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton10 == null) {
        break missingId;
      }

      id = R.id.skeleton_11;
      View skeleton11 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton11 == null) {
        break missingId;
      }

      id = R.id.skeleton_12;
      View skeleton12 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton12 == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout or a subclass of it; otherwise it throws
      // ClassCastException after all thirteen lookups have succeeded.
      return new ShimmerSkeletonBinding((FrameLayout) rootView, shimmerLayout, skeleton1, skeleton2,
          skeleton3, skeleton4, skeleton5, skeleton6, skeleton7, skeleton8, skeleton9, skeleton10,
          skeleton11, skeleton12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
