/*
 * Gives typed access to a layout rooted in a FrameLayoutWithMaxHeightAndWidth that holds two
 * GoulashButtons, a LinearLayout, a RecyclerView and a TextView. Callers inflate the layout
 * themselves and pass its root to bind. bind resolves the five children by ID and returns a
 * binding whose getRoot hands back that same root, typed as the frame class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.obterel.android.view.component.FrameLayoutWithMaxHeightAndWidth;
import ru.obterel.android.view.component.design_system.GoulashButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutWithMaxHeightAndWidth rootView;

  @NonNull
  public final GoulashButton firstButton;

  @NonNull
  public final GoulashButton secondButton;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView text;

  private ButtonRecyclerBinding(@NonNull FrameLayoutWithMaxHeightAndWidth rootView,
      @NonNull GoulashButton firstButton, @NonNull GoulashButton secondButton,
      @NonNull LinearLayout layout, @NonNull RecyclerView recycler, @NonNull TextView text) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.layout = layout;
    this.recycler = recycler;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayoutWithMaxHeightAndWidth getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so this first lookup
      // already breaks out and the error names this ID.
      id = 2131296489;
      GoulashButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131296515;
      GoulashButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131296528;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131297475;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131297899;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both buttons are GoulashButton, so swapping firstButton and secondButton in this call
      // would still compile but bind each field to the other view; the argument order must match
      // the constructor.
      return new ButtonRecyclerBinding((FrameLayoutWithMaxHeightAndWidth) rootView, firstButton,
          secondButton, layout, recycler, text);
    }
    // id still holds the value set just before the failed lookup; for example, a null recycler
    // leaves 2131297475 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
