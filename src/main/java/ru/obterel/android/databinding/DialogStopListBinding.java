package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** View binding for layout dialog_stop_list, in the shape AGP generates it. */
public final class DialogStopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stopListTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final GoulashButton secondButton;

  @NonNull
  public final GoulashButton btnBackToCatalog;

  private DialogStopListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stopListTitle, @NonNull RecyclerView recycler, @NonNull GoulashButton secondButton, @NonNull GoulashButton btnBackToCatalog) {
    this.rootView = rootView;
    this.stopListTitle = stopListTitle;
    this.recycler = recycler;
    this.secondButton = secondButton;
    this.btnBackToCatalog = btnBackToCatalog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopListBinding bind(@NonNull View rootView) {
    // id ends up naming the first missing view, in the order stop_list_title, recycler,
    // second_button, btn_back_to_catalog.
    int id;
    missingId: {
      id = R.id.stop_list_title;
      TextView stopListTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopListTitle == null) {
        break missingId;
      }

      // R.id.recycler is shared with other layouts. The search is limited to rootView's
      // descendants, so a recycler in another layout is never picked up.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.second_button;
      // secondButton and btnBackToCatalog are both GoulashButton. Only their IDs tell them apart.
      GoulashButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.btn_back_to_catalog;
      GoulashButton btnBackToCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCatalog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The lookups above never check the root's type.
      return new DialogStopListBinding((ConstraintLayout) rootView, stopListTitle, recycler, secondButton, btnBackToCatalog);
    }
    // getResourceName turns the failed numeric ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
