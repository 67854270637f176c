package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_referral_system, in the shape AGP generates it. */
public final class FragmentReferralSystemBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to FrameLayout, so if the layout's root changes
   * type, binding fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final GoulashToolbar toolbarTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView promocode;

  @NonNull
  public final Button share;

  @NonNull
  public final FrameLayout rootContainer;

  private FragmentReferralSystemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout parentLayout,
      @NonNull GoulashToolbar toolbarTitle,
      @NonNull TextView description,
      @NonNull TextView promocode,
      @NonNull Button share,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.toolbarTitle = toolbarTitle;
    this.description = description;
    this.promocode = promocode;
    this.share = share;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referral_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralSystemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child that was not found.
    // Children after it are not checked.
    missingId: {
      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      GoulashToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.promocode;
      TextView promocode = ViewBindings.findChildViewById(rootView, id);
      if (promocode == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast runs last, after every lookup.
      return new FragmentReferralSystemBinding((FrameLayout) rootView, parentLayout, toolbarTitle, description, promocode, share, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
