/*
 * Wraps a FrameLayoutWithMaxHeightAndWidth root and its single RecyclerView child; bind finds the
 * child by ID or throws a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.obterel.android.view.component.FrameLayoutWithMaxHeightAndWidth;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutWithMaxHeightAndWidth rootView;

  @NonNull
  public final RecyclerView recycler;

  private RecyclerFrameBinding(@NonNull FrameLayoutWithMaxHeightAndWidth rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayoutWithMaxHeightAndWidth getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View rootView) {
    // With only one lookup, id can hold nothing but the RecyclerView's ID when the error path
    // runs, so the message always names that view.
    int id;
    missingId: {
      id = 2131297841;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayoutWithMaxHeightAndWidth.
      return new RecyclerFrameBinding((FrameLayoutWithMaxHeightAndWidth) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
