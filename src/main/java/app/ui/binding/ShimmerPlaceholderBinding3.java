/*
 * Looks up a placeholder layout whose root is a ShimmerFrameLayout holding sixteen plain View
 * children with ids skeleton1 to skeleton16. bind finds each child by id and passes it to the
 * private constructor. Fields, parameters and checks all sort by name as text, so the sequence
 * runs 1, then 10 to 16, then 2 to 9, rather than in numeric order. No inflate method is offered,
 * so the caller supplies the root, and a missing child ends in a NullPointerException that names
 * its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

public final class ShimmerPlaceholderBinding3 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Every skeleton field is typed as plain View, so only View methods are available without a
   * cast.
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
  public final View skeleton13;

  @NonNull
  public final View skeleton14;

  @NonNull
  public final View skeleton15;

  @NonNull
  public final View skeleton16;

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
   * All sixteen parameters are View, so a swapped argument would compile; the call in bind must
   * keep this exact order, with skeleton10 second and skeleton2 ninth.
   */
  private ShimmerPlaceholderBinding3(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeleton1, @NonNull View skeleton10, @NonNull View skeleton11,
      @NonNull View skeleton12, @NonNull View skeleton13, @NonNull View skeleton14,
      @NonNull View skeleton15, @NonNull View skeleton16, @NonNull View skeleton2,
      @NonNull View skeleton3, @NonNull View skeleton4, @NonNull View skeleton5,
      @NonNull View skeleton6, @NonNull View skeleton7, @NonNull View skeleton8,
      @NonNull View skeleton9) {
    this.rootView = rootView;
    this.skeleton1 = skeleton1;
    this.skeleton10 = skeleton10;
    this.skeleton11 = skeleton11;
    this.skeleton12 = skeleton12;
    this.skeleton13 = skeleton13;
    this.skeleton14 = skeleton14;
    this.skeleton15 = skeleton15;
    this.skeleton16 = skeleton16;
    this.skeleton2 = skeleton2;
    this.skeleton3 = skeleton3;
    this.skeleton4 = skeleton4;
    this.skeleton5 = skeleton5;
    this.skeleton6 = skeleton6;
    this.skeleton7 = skeleton7;
    this.skeleton8 = skeleton8;
    this.skeleton9 = skeleton9;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks use the same text order as the fields. For example, if skeleton2 and skeleton12 are
   * both absent, the message names skeleton12, which is checked fourth, ahead of skeleton2 at
   * ninth.
   */
  @NonNull
  public static ShimmerPlaceholderBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.skeleton1;
      View skeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1 == null) {
        break missingId;
      }

      id = R.id.skeleton10;
      View skeleton10 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton10 == null) {
        break missingId;
      }

      id = R.id.skeleton11;
      View skeleton11 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton11 == null) {
        break missingId;
      }

      id = R.id.skeleton12;
      View skeleton12 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton12 == null) {
        break missingId;
      }

      id = R.id.skeleton13;
      View skeleton13 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton13 == null) {
        break missingId;
      }

      id = R.id.skeleton14;
      View skeleton14 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton14 == null) {
        break missingId;
      }

      id = R.id.skeleton15;
      View skeleton15 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton15 == null) {
        break missingId;
      }

      id = R.id.skeleton16;
      View skeleton16 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton16 == null) {
        break missingId;
      }

      // The numbered sequence starts again here with skeleton2, right after skeleton16, because
      // the names are sorted as text.
      id = R.id.skeleton2;
      View skeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2 == null) {
        break missingId;
      }

      id = R.id.skeleton3;
      View skeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton3 == null) {
        break missingId;
      }

      id = R.id.skeleton4;
      View skeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton4 == null) {
        break missingId;
      }

      id = R.id.skeleton5;
      View skeleton5 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton5 == null) {
        break missingId;
      }

      id = R.id.skeleton6;
      View skeleton6 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton6 == null) {
        break missingId;
      }

      id = R.id.skeleton7;
      View skeleton7 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton7 == null) {
        break missingId;
      }

      id = R.id.skeleton8;
      View skeleton8 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton8 == null) {
        break missingId;
      }

      id = R.id.skeleton9;
      View skeleton9 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton9 == null) {
        break missingId;
      }

      // The cast requires a ShimmerFrameLayout root and runs only after all sixteen lookups have
      // succeeded.
      return new ShimmerPlaceholderBinding3((ShimmerFrameLayout) rootView, skeleton1, skeleton10,
          skeleton11, skeleton12, skeleton13, skeleton14, skeleton15, skeleton16, skeleton2,
          skeleton3, skeleton4, skeleton5, skeleton6, skeleton7, skeleton8, skeleton9);
    }
    // Converts the int id of the first absent skeleton into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
