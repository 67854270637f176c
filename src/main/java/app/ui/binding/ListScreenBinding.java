/*
 * Binds a list screen under a ConstraintLayout: an included frame, an add button, a RecyclerView
 * and a toolbar. bind looks up included first and wraps it with FrameBinding.bind, then looks up
 * add, items_recycler and toolbar. The first null lookup stops the sequence with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton add;

  @NonNull
  public final FrameBinding included;

  /**
   * Comes from the view with id items_recycler.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GoulashToolbar toolbar;

  /**
   * The constructor takes included before add, unlike the field order; bind matches this order.
   */
  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameBinding included,
      @NonNull GoulashButton add, @NonNull RecyclerView recyclerView,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.included = included;
    this.add = add;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // If FrameBinding.bind throws, the lookups for add, items_recycler and toolbar never run.
      FrameBinding binding_included = FrameBinding.bind(included);

      id = R.id.add;
      GoulashButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.items_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListScreenBinding((ConstraintLayout) rootView, binding_included, add,
          recyclerView, toolbar);
    }
    // Reached only by a break; id then holds whichever of the four ids failed, for example
    // R.id.toolbar when the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
