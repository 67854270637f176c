/*
 * Holds typed references to the views of one card item layout, so callers reach them as fields
 * instead of repeating lookups. inflate builds the view tree from a layout resource and hands its
 * root to bind. bind finds each required child by id, casts it and passes all of them to the
 * private constructor. Because bind is the only way to create an instance, every public field is
 * non-null once an instance exists, and a missing child stops construction with an exception that
 * names that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding6 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView titleTxt;

  public final AppCompatImageView icon;

  public final AppCompatTextView subtitleTxt;

  public final AppCompatTextView typeTxt;

  public final MaterialCardView card;

  public final AppCompatTextView valueTxt;

  public final TextView renameBtn;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument;
   * nothing is checked again here.
   */
  private CardItemBinding6(ConstraintLayout rootView, AppCompatTextView titleTxt,
      AppCompatImageView icon, AppCompatTextView subtitleTxt, AppCompatTextView typeTxt,
      MaterialCardView card, AppCompatTextView valueTxt, TextView renameBtn) {
    this.rootView = rootView;
    this.titleTxt = titleTxt;
    this.icon = icon;
    this.subtitleTxt = subtitleTxt;
    this.typeTxt = typeTxt;
    this.card = card;
    this.valueTxt = valueTxt;
    this.renameBtn = renameBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it can supply layout params
   * without the child being added yet; when attachToParent is true the child is added by addView
   * afterwards, which needs a non-null parent.
   */
  public static CardItemBinding6 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131493155, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding6 bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the throw below. id is set before each
    // lookup, so after a break it still holds the id that was not found; a missing icon, for
    // example, leaves id at the icon's id.
    missingId: {
      id = 2131296600;
      AppCompatTextView titleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296600);
      if (titleTxt == null) {
        break missingId;
      }
      id = 2131296601;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296601);
      if (icon == null) {
        break missingId;
      }
      id = 2131296602;
      AppCompatTextView subtitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296602);
      if (subtitleTxt == null) {
        break missingId;
      }
      id = 2131297102;
      AppCompatTextView typeTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297102);
      if (typeTxt == null) {
        break missingId;
      }
      id = 2131297460;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131297460);
      if (card == null) {
        break missingId;
      }
      id = 2131297850;
      AppCompatTextView valueTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297850);
      if (valueTxt == null) {
        break missingId;
      }
      id = 2131297873;
      TextView renameBtn = (TextView) ViewBindings.findChildViewById(rootView, 2131297873);
      if (renameBtn == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CardItemBinding6((ConstraintLayout) rootView, titleTxt, icon, subtitleTxt,
          typeTxt, card, valueTxt, renameBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
