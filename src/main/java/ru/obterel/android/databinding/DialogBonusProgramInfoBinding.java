package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout dialog_bonus_program_info, in the shape AGP generates it. */
public final class DialogBonusProgramInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusRecyclerHeader;

  @NonNull
  public final RecyclerView bonusRecycler;

  @NonNull
  public final TextView bonusFirstRule;

  @NonNull
  public final TextView bonusSecondRule;

  @NonNull
  public final TextView actionText;

  private DialogBonusProgramInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusRecyclerHeader, @NonNull RecyclerView bonusRecycler, @NonNull TextView bonusFirstRule, @NonNull TextView bonusSecondRule, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.bonusRecyclerHeader = bonusRecyclerHeader;
    this.bonusRecycler = bonusRecycler;
    this.bonusFirstRule = bonusFirstRule;
    this.bonusSecondRule = bonusSecondRule;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBonusProgramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBonusProgramInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own LinearLayout. Parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_bonus_program_info, parent, false);
    // A true attachToParent requires a non-null parent. The view is added only after inflation has
    // finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBonusProgramInfoBinding bind(@NonNull View rootView) {
    // The five lookups run in this order and stop at the first null. id then names the missing
    // view in the exception.
    int id;
    missingId: {
      id = R.id.bonus_recycler_header;
      TextView bonusRecyclerHeader = ViewBindings.findChildViewById(rootView, id);
      if (bonusRecyclerHeader == null) {
        break missingId;
      }

      id = R.id.bonus_recycler;
      RecyclerView bonusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bonusRecycler == null) {
        break missingId;
      }

      id = R.id.bonus_first_rule;
      TextView bonusFirstRule = ViewBindings.findChildViewById(rootView, id);
      if (bonusFirstRule == null) {
        break missingId;
      }

      id = R.id.bonus_second_rule;
      TextView bonusSecondRule = ViewBindings.findChildViewById(rootView, id);
      if (bonusSecondRule == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once every view is found. A root of another type throws
      // ClassCastException.
      return new DialogBonusProgramInfoBinding((LinearLayout) rootView, bonusRecyclerHeader, bonusRecycler, bonusFirstRule, bonusSecondRule, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with the full
    // resource name, such as the package:id/action_text form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
