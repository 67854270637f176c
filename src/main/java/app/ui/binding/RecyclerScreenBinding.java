/*
 * Binds a screen with a RecyclerView, two included sub-layouts and a toolbar under a
 * ConstraintLayout. bind finds recycler_view, then button_row and included2, handing each included
 * view to ButtonRowBinding.bind and ShimmerSkeletonBinding.bind, and finally toolbar. Any null
 * lookup breaks out and throws a NullPointerException naming that id, so a nested binding is only
 * created for a view that was found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id button_row.
   */
  @NonNull
  public final ButtonRowBinding included;

  /**
   * Nested binding built from the view with id included2.
   */
  @NonNull
  public final ShimmerSkeletonBinding included2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GoulashToolbar toolbar;

  private RecyclerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ButtonRowBinding included,
      @NonNull ShimmerSkeletonBinding included2, @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.included = included;
    this.included2 = included2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button_row;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs before included2 and toolbar are looked up, so an exception from this call hides
      // whether those views exist.
      ButtonRowBinding binding_included = ButtonRowBinding.bind(included);

      id = R.id.included2;
      View included2 = ViewBindings.findChildViewById(rootView, id);
      if (included2 == null) {
        break missingId;
      }
      ShimmerSkeletonBinding binding_included2 = ShimmerSkeletonBinding.bind(included2);

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RecyclerScreenBinding((ConstraintLayout) rootView, recyclerView, binding_included,
          binding_included2, toolbar);
    }
    // For example, a layout lacking toolbar reaches here with id equal to R.id.toolbar after both
    // nested binds have already run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
