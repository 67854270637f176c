/*
 * Binds a ConstraintLayout screen that holds three buttons, two cards, a scroll view, a
 * RecyclerView, two LinearLayouts and a title. There is no inflate method: callers pass an already
 * inflated view to bind. bind checks ten ids in a fixed order and stops at the first one missing,
 * throwing an exception that names it. Only when all ten are found does it cast the root and build
 * the holder, so every public field on an instance is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Root view: androidx.constraintlayout.widget.ConstraintLayout
 */
public final class RecyclerScreenBinding3 implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * paging, paging2 and paging3 are all design-system buttons; the declared type, not the name,
   * says what each view is.
   */
  @NonNull
  public final GoulashButton paging;

  @NonNull
  public final GoulashButton paging2;

  @NonNull
  public final GoulashButton paging3;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final NestedScrollView layout;

  /**
   * layout2 is a MaterialCardView and layout3 a RecyclerView; go by the field types when using
   * them, since the numbered names give no hint.
   */
  @NonNull
  public final MaterialCardView layout2;

  @NonNull
  public final RecyclerView layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; reachable only from bind, after every argument has passed its null check.
   */
  private RecyclerScreenBinding3(@NonNull final ConstraintLayout root,
      @NonNull final GoulashButton paging, @NonNull final GoulashButton paging2,
      @NonNull final GoulashButton paging3, @NonNull final MaterialCardView card,
      @NonNull final NestedScrollView layout, @NonNull final MaterialCardView layout2,
      @NonNull final RecyclerView layout3, @NonNull final LinearLayout layout4,
      @NonNull final LinearLayout layout5, @NonNull final TextView textTitle) {
    this.root = root;
    this.paging = paging;
    this.paging2 = paging2;
    this.paging3 = paging3;
    this.card = card;
    this.layout = layout;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Needs a view that contains all ten ids and whose root is a ConstraintLayout.
   */
  @NonNull
  public static RecyclerScreenBinding3 bind(@NonNull final View root) {
    int id;
    // Example: if the three buttons and card are found but layout is not, the break leaves id at
    // layout's id, so the message names that view and the last five ids are skipped.
    missingId: {
      id = 2131296479;
      final GoulashButton paging = ViewBindings.findChildViewById(root, id);
      if (paging == null) {
        break missingId;
      }

      id = 2131296499;
      final GoulashButton paging2 = ViewBindings.findChildViewById(root, id);
      if (paging2 == null) {
        break missingId;
      }

      id = 2131296500;
      final GoulashButton paging3 = ViewBindings.findChildViewById(root, id);
      if (paging3 == null) {
        break missingId;
      }

      id = 2131296712;
      final MaterialCardView card = ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = 2131296721;
      final NestedScrollView layout = ViewBindings.findChildViewById(root, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131296722;
      final MaterialCardView layout2 = ViewBindings.findChildViewById(root, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131297557;
      final RecyclerView layout3 = ViewBindings.findChildViewById(root, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131297936;
      final LinearLayout layout4 = ViewBindings.findChildViewById(root, id);
      if (layout4 == null) {
        break missingId;
      }

      id = 2131297940;
      final LinearLayout layout5 = ViewBindings.findChildViewById(root, id);
      if (layout5 == null) {
        break missingId;
      }

      id = 2131298021;
      final TextView textTitle = ViewBindings.findChildViewById(root, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a non-ConstraintLayout root with all ten children
      // fails with ClassCastException, not with the missing-id message.
      return new RecyclerScreenBinding3((ConstraintLayout) root, paging, paging2, paging3, card,
          layout, layout2, layout3, layout4, layout5, textTitle);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
