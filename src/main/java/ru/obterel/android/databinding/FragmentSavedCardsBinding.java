package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_saved_cards, in the shape AGP generates it. */
public final class FragmentSavedCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashToolbar toolbarTitle;

  @NonNull
  public final RecyclerView savedCardsRecyclerView;

  @NonNull
  public final Button save;

  /**
   * Included progress layout. The field is named after the include id, not after its content.
   */
  @NonNull
  public final LayoutProgressBinding included;

  private FragmentSavedCardsBinding(@NonNull FrameLayout rootView,
      @NonNull GoulashToolbar toolbarTitle,
      @NonNull RecyclerView savedCardsRecyclerView,
      @NonNull Button save,
      @NonNull LayoutProgressBinding included) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.savedCardsRecyclerView = savedCardsRecyclerView;
    this.save = save;
    this.included = included;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. attachToParent true adds the root by hand and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_saved_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedCardsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so the exception below names the first missing child.
    missingId: {
      id = R.id.toolbar_title;
      GoulashToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.saved_cards_recycler_view;
      RecyclerView savedCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // A missing child inside the include is reported by LayoutProgressBinding, not here.
      LayoutProgressBinding binding_included = LayoutProgressBinding.bind(included);

      // The root is cast only after all four lookups succeed.
      return new FragmentSavedCardsBinding((FrameLayout) rootView, toolbarTitle, savedCardsRecyclerView, save, binding_included);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
