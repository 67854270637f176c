package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_cart_note, in the shape AGP generates it. */
public final class ItemCartNoteBinding implements ViewBinding {
  /**
   * The root of item_cart_note is itself the TextView, so rootView and noteText always refer to
   * the same object.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView noteText;

  private ItemCartNoteBinding(@NonNull TextView rootView, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartNoteBinding bind(@NonNull View rootView) {
    // There is no child lookup here that could fail on a null root, so null is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException.
    return new ItemCartNoteBinding((TextView) rootView, (TextView) rootView);
  }
}
