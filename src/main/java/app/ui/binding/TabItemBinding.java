/*
 * Wraps a layout whose root is itself a design-system tab view and has no child views to look up.
 * inflate builds it from a layout resource, and bind only checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.view.component.design_system.GoulashTab;

public final class TabItemBinding implements ViewBinding {
  private final GoulashTab rootView;

  private TabItemBinding(GoulashTab rootView) {
    this.rootView = rootView;
  }

  @Override
  public GoulashTab getRoot() {
    return rootView;
  }

  public static TabItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131493156, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabItemBinding bind(View rootView) {
    // With no child lookups, this explicit check is the only null guard; a root of another class
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabItemBinding((GoulashTab) rootView);
  }
}
