package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_stop_list_line, in the shape AGP generates it. */
public final class ItemStopListLineBinding implements ViewBinding {
  /**
   * Fields are assigned once, after bind has found all three children, so none is ever null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView linePhoto;

  @NonNull
  public final TextView lineTitle;

  @NonNull
  public final TextView lineNote;

  private ItemStopListLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView linePhoto, @NonNull TextView lineTitle, @NonNull TextView lineNote) {
    this.rootView = rootView;
    this.linePhoto = linePhoto;
    this.lineTitle = lineTitle;
    this.lineNote = lineNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopListLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopListLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stop_list_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopListLineBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup, so the exception names the first of line_photo, line_title
    // and line_note that is absent.
    int id;
    missingId: {
      id = R.id.line_photo;
      ImageView linePhoto = ViewBindings.findChildViewById(rootView, id);
      if (linePhoto == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.line_note;
      TextView lineNote = ViewBindings.findChildViewById(rootView, id);
      if (lineNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemStopListLineBinding((LinearLayout) rootView, linePhoto, lineTitle, lineNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
