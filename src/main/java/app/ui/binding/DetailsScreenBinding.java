/*
 * Looks up the views of a details screen inside an inflated ConstraintLayout root and holds the
 * six children as final fields. bind checks them in the order retry button, header, scroll view,
 * subtitle, list, checkout button, and stops at the first one that is absent. It throws a
 * NullPointerException naming that id, so an instance is never built with only some of its views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DetailsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton retryButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with id detailsList, so the layout must keep that id even though the
   * field is named itemsList.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final GoulashButton checkoutButton;

  private DetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton retryButton, @NonNull TextView headerText,
      @NonNull NestedScrollView scrollView, @NonNull TextView subtitleText,
      @NonNull RecyclerView itemsList, @NonNull GoulashButton checkoutButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.headerText = headerText;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.itemsList = itemsList;
    this.checkoutButton = checkoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the layout: the children are searched for under it, and an absent
   * child makes this method throw instead of returning null.
   */
  @NonNull
  public static DetailsScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.retryButton;
      GoulashButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      GoulashButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      // There are two GoulashButton and two TextView parameters, so swapped arguments would still
      // compile; they must follow the constructor's declared order.
      return new DetailsScreenBinding((ConstraintLayout) rootView, retryButton, headerText,
          scrollView, subtitleText, itemsList, checkoutButton);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the view
    // that is absent rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
