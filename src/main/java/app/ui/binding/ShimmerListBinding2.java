/*
 * Binds a ShimmerFrameLayout root and twenty-six plain View children with ids child_1 to child_26.
 * bind looks them up strictly in numeric order, one findChildViewById call per id, and builds the
 * binding only if all twenty-six are present. The first id that is not found stops the search, and
 * its resource name goes into a NullPointerException; children after it are never looked up.
 * Fields are declared in text order while the constructor takes them numerically, so they match by
 * name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerListBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Each childN field holds the view with id child_N; they are typed as View, so nothing beyond
   * View methods is available without a cast.
   */
  @NonNull
  public final View child1;

  /**
   * child10 follows child1 here because the declarations are sorted as text, not as numbers.
   */
  @NonNull
  public final View child10;

  @NonNull
  public final View child11;

  @NonNull
  public final View child12;

  @NonNull
  public final View child13;

  @NonNull
  public final View child14;

  @NonNull
  public final View child15;

  @NonNull
  public final View child16;

  @NonNull
  public final View child17;

  @NonNull
  public final View child18;

  @NonNull
  public final View child19;

  @NonNull
  public final View child2;

  @NonNull
  public final View child20;

  @NonNull
  public final View child21;

  @NonNull
  public final View child22;

  @NonNull
  public final View child23;

  @NonNull
  public final View child24;

  @NonNull
  public final View child25;

  @NonNull
  public final View child26;

  @NonNull
  public final View child3;

  @NonNull
  public final View child4;

  @NonNull
  public final View child5;

  @NonNull
  public final View child6;

  @NonNull
  public final View child7;

  @NonNull
  public final View child8;

  @NonNull
  public final View child9;

  /**
   * Parameters run from child1 to child26 in numeric order, the same order bind uses when calling
   * this constructor, so adding or removing a child means editing the fields, this list, the
   * assignments and bind together.
   */
  private ShimmerListBinding2(@NonNull ShimmerFrameLayout rootView, @NonNull View child1,
      @NonNull View child2, @NonNull View child3, @NonNull View child4, @NonNull View child5,
      @NonNull View child6, @NonNull View child7, @NonNull View child8, @NonNull View child9,
      @NonNull View child10, @NonNull View child11, @NonNull View child12, @NonNull View child13,
      @NonNull View child14, @NonNull View child15, @NonNull View child16, @NonNull View child17,
      @NonNull View child18, @NonNull View child19, @NonNull View child20, @NonNull View child21,
      @NonNull View child22, @NonNull View child23, @NonNull View child24, @NonNull View child25,
      @NonNull View child26) {
    this.rootView = rootView;
    this.child1 = child1;
    this.child2 = child2;
    this.child3 = child3;
    this.child4 = child4;
    this.child5 = child5;
    this.child6 = child6;
    this.child7 = child7;
    this.child8 = child8;
    this.child9 = child9;
    this.child10 = child10;
    this.child11 = child11;
    this.child12 = child12;
    this.child13 = child13;
    this.child14 = child14;
    this.child15 = child15;
    this.child16 = child16;
    this.child17 = child17;
    this.child18 = child18;
    this.child19 = child19;
    this.child20 = child20;
    this.child21 = child21;
    this.child22 = child22;
    this.child23 = child23;
    this.child24 = child24;
    this.child25 = child25;
    this.child26 = child26;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    // Returns the same ShimmerFrameLayout that bind received, cast once when the binding was
    // built.
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding2 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value is still readable after a break.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, so a view whose id is on
      // the root itself is not found.
      id = R.id.child_1;
      View child1 = ViewBindings.findChildViewById(rootView, id);
      if (child1 == null) {
        break missingId;
      }

      id = R.id.child_2;
      View child2 = ViewBindings.findChildViewById(rootView, id);
      if (child2 == null) {
        break missingId;
      }

      id = R.id.child_3;
      View child3 = ViewBindings.findChildViewById(rootView, id);
      if (child3 == null) {
        break missingId;
      }

      id = R.id.child_4;
      View child4 = ViewBindings.findChildViewById(rootView, id);
      if (child4 == null) {
        break missingId;
      }

      // Example: with child_1 to child_4 present and child_5 absent, this break fires with id
      // equal to R.id.child_5, and the lookups for child_6 to child_26 are skipped.
      id = R.id.child_5;
      View child5 = ViewBindings.findChildViewById(rootView, id);
      if (child5 == null) {
        break missingId;
      }

      id = R.id.child_6;
      View child6 = ViewBindings.findChildViewById(rootView, id);
      if (child6 == null) {
        break missingId;
      }

      id = R.id.child_7;
      View child7 = ViewBindings.findChildViewById(rootView, id);
      if (child7 == null) {
        break missingId;
      }

      id = R.id.child_8;
      View child8 = ViewBindings.findChildViewById(rootView, id);
      if (child8 == null) {
        break missingId;
      }

      id = R.id.child_9;
      View child9 = ViewBindings.findChildViewById(rootView, id);
      if (child9 == null) {
        break missingId;
      }

      id = R.id.child_10;
      View child10 = ViewBindings.findChildViewById(rootView, id);
      if (child10 == null) {
        break missingId;
      }

      id = R.id.child_11;
      View child11 = ViewBindings.findChildViewById(rootView, id);
      if (child11 == null) {
        break missingId;
      }

      id = R.id.child_12;
      View child12 = ViewBindings.findChildViewById(rootView, id);
      if (child12 == null) {
        break missingId;
      }

      id = R.id.child_13;
      View child13 = ViewBindings.findChildViewById(rootView, id);
      if (child13 == null) {
        break missingId;
      }

      id = R.id.child_14;
      View child14 = ViewBindings.findChildViewById(rootView, id);
      if (child14 == null) {
        break missingId;
      }

      id = R.id.child_15;
      View child15 = ViewBindings.findChildViewById(rootView, id);
      if (child15 == null) {
        break missingId;
      }

      // Each step has the same shape: set id, look up, break on null; breaking anywhere skips the
      // constructor call below.
      id = R.id.child_16;
      View child16 = ViewBindings.findChildViewById(rootView, id);
      if (child16 == null) {
        break missingId;
      }

      id = R.id.child_17;
      View child17 = ViewBindings.findChildViewById(rootView, id);
      if (child17 == null) {
        break missingId;
      }

      id = R.id.child_18;
      View child18 = ViewBindings.findChildViewById(rootView, id);
      if (child18 == null) {
        break missingId;
      }

      id = R.id.child_19;
      View child19 = ViewBindings.findChildViewById(rootView, id);
      if (child19 == null) {
        break missingId;
      }

      id = R.id.child_20;
      View child20 = ViewBindings.findChildViewById(rootView, id);
      if (child20 == null) {
        break missingId;
      }

      id = R.id.child_21;
      View child21 = ViewBindings.findChildViewById(rootView, id);
      if (child21 == null) {
        break missingId;
      }

      id = R.id.child_22;
      View child22 = ViewBindings.findChildViewById(rootView, id);
      if (child22 == null) {
        break missingId;
      }

      id = R.id.child_23;
      View child23 = ViewBindings.findChildViewById(rootView, id);
      if (child23 == null) {
        break missingId;
      }

      id = R.id.child_24;
      View child24 = ViewBindings.findChildViewById(rootView, id);
      if (child24 == null) {
        break missingId;
      }

      id = R.id.child_25;
      View child25 = ViewBindings.findChildViewById(rootView, id);
      if (child25 == null) {
        break missingId;
      }

      // The last lookup; passing this check means all twenty-six views were found.
      id = R.id.child_26;
      View child26 = ViewBindings.findChildViewById(rootView, id);
      if (child26 == null) {
        break missingId;
      }

      // The cast happens only here, after every child was found, and throws ClassCastException if
      // the root is not a ShimmerFrameLayout.
      return new ShimmerListBinding2((ShimmerFrameLayout) rootView, child1, child2, child3, child4,
          child5, child6, child7, child8, child9, child10, child11, child12, child13, child14,
          child15, child16, child17, child18, child19, child20, child21, child22, child23, child24,
          child25, child26);
    }
    // Every failure path arrives here, so the message always names exactly one id, the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
