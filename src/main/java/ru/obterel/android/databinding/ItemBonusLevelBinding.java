package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_bonus_level, in the shape AGP generates it. */
public final class ItemBonusLevelBinding implements ViewBinding {
  /**
   * Binding for item_bonus_level. The root is a LinearLayout and the three TextView children are
   * all required.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final TextView levelSum;

  @NonNull
  public final TextView levelPercent;

  private ItemBonusLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView levelTitle, @NonNull TextView levelSum, @NonNull TextView levelPercent) {
    this.rootView = rootView;
    this.levelTitle = levelTitle;
    this.levelSum = levelSum;
    this.levelPercent = levelPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the explicit addView below, so the returned binding wraps
    // the inflated root.
    View root = inflater.inflate(R.layout.item_bonus_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusLevelBinding bind(@NonNull View rootView) {
    // The labelled block exits at the first absent view, leaving that view's ID in id.
    int id;
    missingId: {
      id = R.id.level_title;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.level_sum;
      TextView levelSum = ViewBindings.findChildViewById(rootView, id);
      if (levelSum == null) {
        break missingId;
      }

      id = R.id.level_percent;
      TextView levelPercent = ViewBindings.findChildViewById(rootView, id);
      if (levelPercent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A non-LinearLayout root throws
      // ClassCastException here.
      return new ItemBonusLevelBinding((LinearLayout) rootView, levelTitle, levelSum, levelPercent);
    }
    // The thrown type is NullPointerException even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
