/*
 * Binds a switch item whose children are two icons, a container, a row layout, an action button, a
 * GoulashSwitch and three text views. Its root is typed only as View and is not cast. inflate adds
 * the layout's children straight into the caller's parent and then binds that parent, so the
 * binding's root is the parent passed in. bind alone accepts any view that contains all nine IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashSwitch;

/**
 * Instances come from inflate or bind. Because the root is a plain View, getRoot may be the
 * caller's own container rather than a view this layout created.
 */
public final class SwitchItemBinding implements ViewBinding {
  /**
   * Stays untyped, so no cast of the root can fail in bind.
   */
  @NonNull
  private final View rootView;

  /**
   * The ImageView found under R.id.iconFirst, checked first in bind.
   */
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GoulashButton actionButton;

  /**
   * The LinearLayout found under R.id.switchRow.
   */
  @NonNull
  public final LinearLayout switchRow;

  /**
   * The GoulashSwitch found under R.id.toggle.
   */
  @NonNull
  public final GoulashSwitch toggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order matches the lookup order in bind, not the field order.
   */
  private SwitchItemBinding(@NonNull final View rootView, @NonNull final ImageView iconFirst,
      @NonNull final ImageView iconSecond, @NonNull final ConstraintLayout container,
      @NonNull final LinearLayout switchRow, @NonNull final GoulashButton actionButton,
      @NonNull final GoulashSwitch toggle, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView valueText) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.container = container;
    this.switchRow = switchRow;
    this.actionButton = actionButton;
    this.toggle = toggle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required, and the explicit check throws NullPointerException with the message
   * "parent" before any inflation starts.
   */
  @NonNull
  public static SwitchItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the layout's children
    // become descendants of parent.
    inflater.inflate(2131493086, parent);
    // Binds the parent, not a new view. Its descendants must include every required ID, and the
    // binding's root is that same parent.
    return bind(parent);
  }

  /**
   * Checks iconFirst, iconSecond, container, switchRow, actionButton, toggle, titleText,
   * subtitleText and valueText in that order, and throws naming the first one absent.
   */
  @NonNull
  public static SwitchItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.iconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.switchRow;
      LinearLayout switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = R.id.actionButton;
      GoulashButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toggle;
      GoulashSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // rootView goes to the constructor unchanged, since the field type is View.
      return new SwitchItemBinding(rootView, iconFirst, iconSecond, container, switchRow,
          actionButton, toggle, titleText, subtitleText, valueText);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
