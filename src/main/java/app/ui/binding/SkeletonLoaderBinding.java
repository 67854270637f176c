/*
 * Binds a skeleton loading layout: a FrameLayout root holding a guideline, a shimmer container,
 * ten placeholder views and a footer. bind resolves all thirteen children by ID in a fixed order
 * and throws naming the first missing one. On success it hands them to the private constructor,
 * which stores them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

/**
 * Instances come only from bind. Callers typically reach shimmerLayout to control the shimmer
 * effect and the placeholder views to adjust the loading shapes.
 */
public final class SkeletonLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Guideline; the layout uses it to position views against it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The ten placeholders are plain View references with no narrower type, found under
   * R.id.placeholder1 through R.id.placeholder10.
   */
  @NonNull
  public final View placeholder1;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final View placeholder3;

  @NonNull
  public final View placeholder4;

  @NonNull
  public final View placeholder5;

  @NonNull
  public final View placeholder6;

  @NonNull
  public final View placeholder7;

  @NonNull
  public final View placeholder8;

  @NonNull
  public final View placeholder9;

  @NonNull
  public final View placeholder10;

  @NonNull
  public final LinearLayout footer;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, found under R.id.shimmerLayout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Parameters follow the lookup order in bind (guideline, shimmerLayout, placeholders one to ten,
   * footer), which differs from the field declaration order.
   */
  private SkeletonLoaderBinding(@NonNull final FrameLayout rootView,
      @NonNull final Guideline guideline, @NonNull final ShimmerFrameLayout shimmerLayout,
      @NonNull final View placeholder1, @NonNull final View placeholder2,
      @NonNull final View placeholder3, @NonNull final View placeholder4,
      @NonNull final View placeholder5, @NonNull final View placeholder6,
      @NonNull final View placeholder7, @NonNull final View placeholder8,
      @NonNull final View placeholder9, @NonNull final View placeholder10,
      @NonNull final LinearLayout footer) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
    this.placeholder6 = placeholder6;
    this.placeholder7 = placeholder7;
    this.placeholder8 = placeholder8;
    this.placeholder9 = placeholder9;
    this.placeholder10 = placeholder10;
    this.footer = footer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * All thirteen lookups must succeed. If placeholder3 and footer are both absent, the message
   * names placeholder3, since it is checked earlier.
   */
  @NonNull
  public static SkeletonLoaderBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Placeholders are checked in numeric order, so the lowest-numbered missing one is reported
      // first.
      id = R.id.placeholder1;
      View placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = R.id.placeholder2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = R.id.placeholder3;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = R.id.placeholder4;
      View placeholder4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder4 == null) {
        break missingId;
      }

      id = R.id.placeholder5;
      View placeholder5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder5 == null) {
        break missingId;
      }

      id = R.id.placeholder6;
      View placeholder6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder6 == null) {
        break missingId;
      }

      id = R.id.placeholder7;
      View placeholder7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder7 == null) {
        break missingId;
      }

      id = R.id.placeholder8;
      View placeholder8 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder8 == null) {
        break missingId;
      }

      id = R.id.placeholder9;
      View placeholder9 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder9 == null) {
        break missingId;
      }

      id = R.id.placeholder10;
      View placeholder10 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder10 == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found; a different root type
      // throws ClassCastException here.
      return new SkeletonLoaderBinding((FrameLayout) rootView, guideline, shimmerLayout,
          placeholder1, placeholder2, placeholder3, placeholder4, placeholder5, placeholder6,
          placeholder7, placeholder8, placeholder9, placeholder10, footer);
    }
    // Uses the ID left by the failed lookup to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
