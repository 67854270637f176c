/*
 * Binds a list section made of a title, a counter text, a Barrier, a RecyclerView and an
 * empty-state layout. It can either inflate its own layout or bind an existing view. inflate
 * always goes through bind, so both paths apply the same checks for required views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Instances come from inflate or bind.
 */
public final class ListSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held so callers can reach the Barrier helper that constrains other views in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView itemList;

  /**
   * A ConstraintLayout the caller can show in place of itemList.
   */
  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatTextView groupTitle;

  private ListSectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView groupTitle, @NonNull final AppCompatTextView counter,
      @NonNull final Barrier barrier, @NonNull final RecyclerView itemList,
      @NonNull final ConstraintLayout emptyState) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.itemList = itemList;
    this.emptyState = emptyState;
    this.counter = counter;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used to add the inflated
   * root. Passing a parent while not attaching still lets the inflater build layout params for the
   * root from that parent.
   */
  @NonNull
  public static ListSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout's own root; attachment, if
    // asked for, happens on the next step.
    final View root = inflater.inflate(2131493194, parent, false);
    if (attachToParent) {
      // Attaching before binding means a missing-view exception from bind leaves the root already
      // added to parent.
      parent.addView(root);
    }
    // Binds the inflated root itself, never the parent.
    return bind(root);
  }

  /**
   * Lookup order is sectionTitleText, sectionSubtitleText, barrier, itemList, emptyState; the
   * first one missing is named in the exception.
   */
  @NonNull
  public static ListSectionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The fields groupTitle and counter are read from the IDs sectionTitleText and
      // sectionSubtitleText.
      id = R.id.sectionTitleText;
      AppCompatTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.sectionSubtitleText;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.emptyState;
      ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      return new ListSectionBinding((ConstraintLayout) rootView, groupTitle, counter, barrier,
          itemList, emptyState);
    }
    // Reports the resource name of the ID that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
