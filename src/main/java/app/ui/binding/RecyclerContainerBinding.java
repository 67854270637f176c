/*
 * Binds a FrameLayout root that holds a RecyclerView and an included sub-layout wrapped by
 * FrameBinding. bind checks the list first, then the include, and throws naming whichever one is
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final FrameLayout emptyState;

  public final FrameBinding include;

  private RecyclerContainerBinding(FrameLayout rootView, RecyclerView recyclerView,
      FrameLayout emptyState, FrameBinding include) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.include = include;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecyclerContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296778;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296778);
      if (recyclerView == null) {
        break missingId;
      }
      // The root view itself is also exposed as emptyState.
      FrameLayout emptyState = (FrameLayout) rootView;
      id = 2131297159;
      View include = ViewBindings.findChildViewById(rootView, 2131297159);
      if (include == null) {
        break missingId;
      }
      FrameBinding binding_include = FrameBinding.bind(include);
      // emptyState is passed twice because it serves both as the root returned by getRoot and as
      // the emptyState field.
      return new RecyclerContainerBinding(emptyState, recyclerView, emptyState, binding_include);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
