/*
 * Looks up a screen made of a list and a toolbar inside an inflated ConstraintLayout root. bind
 * checks the list and then the toolbar, and builds the instance only if both are present.
 * Otherwise it throws a NullPointerException that names the id it could not find.
 */
package ru.obterel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class FragmentSelectComboMenuItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView comboItemsRecyclerView;

  @NonNull
  public final GoulashToolbar toolbar;

  private FragmentSelectComboMenuItemsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView comboItemsRecyclerView,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.comboItemsRecyclerView = comboItemsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the layout's root. If contentList and listToolbar are both absent, the
   * message names contentList because it is checked first.
   */
  @NonNull
  public static FragmentSelectComboMenuItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Field names differ from the layout ids: comboItemsRecyclerView comes from contentList and toolbar from
      // listToolbar.
      id = R.id.contentList;
      RecyclerView comboItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (comboItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.listToolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after both children were
      // found.
      return new FragmentSelectComboMenuItemsBinding((ConstraintLayout) rootView, comboItemsRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
