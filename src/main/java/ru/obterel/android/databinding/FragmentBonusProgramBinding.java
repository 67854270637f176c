package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_bonus_program, in the shape AGP generates it. */
public final class FragmentBonusProgramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final ImageView firstRuleIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView regPersonalCheckText;

  @NonNull
  public final FrameLayout container;

  private FragmentBonusProgramBinding(@NonNull FrameLayout rootView, @NonNull GoulashToolbar toolbar, @NonNull ImageView firstRuleIcon, @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull TextView regPersonalCheckText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstRuleIcon = firstRuleIcon;
    this.title = title;
    this.recyclerView = recyclerView;
    this.regPersonalCheckText = regPersonalCheckText;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater only derives layout params from parent; the attach,
    // if asked for, is done below.
    View root = inflater.inflate(R.layout.fragment_bonus_program, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusProgramBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first missing view; id then holds that view's id
    // for the message.
    missingId: {
      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.first_rule_icon;
      ImageView firstRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstRuleIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reg_personal_check_text;
      TextView regPersonalCheckText = ViewBindings.findChildViewById(rootView, id);
      if (regPersonalCheckText == null) {
        break missingId;
      }

      // container is a FrameLayout inside the layout, separate from the FrameLayout root; the root
      // itself is never returned by the child search.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentBonusProgramBinding((FrameLayout) rootView, toolbar, firstRuleIcon, title, recyclerView, regPersonalCheckText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
