/*
 * Holds typed references to the icon, progress bar and four text views of the progress_card
 * layout. inflate adds the layout's views directly into the caller's parent and binds that parent,
 * so the parent becomes the root. bind finds the six views by id in a fixed order, and a missing
 * view raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ProgressCardBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container was bound, including the parent given to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView footerView;

  /**
   * Private; reached only from bind after all six views were found.
   */
  private ProgressCardBinding(@NonNull View rootView, @NonNull AppCompatImageView iconView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView valueView,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The first absent id in lookup order is reported: if titleView and footerView are both
    // missing, the message names titleView.
    missingId: {
      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // No cast on the root, so any view that contains the six children can be bound.
      return new ProgressCardBinding(rootView, iconView, progressBar, titleView, subtitleView,
          valueView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent, this inflate form attaches the views to parent, which is why parent,
    // not a new root, is bound next.
    inflater.inflate(R.layout.progress_card, parent);

    return bind(parent);
  }
}
