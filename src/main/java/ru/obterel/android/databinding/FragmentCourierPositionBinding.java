package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.FrameBinding;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_courier_position, in the shape AGP generates it. */
public final class FragmentCourierPositionBinding implements ViewBinding {
  /**
   * Private on purpose; callers reach the root only through getRoot(), which returns the same view
   * that bind was given, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashToolbar toolbarTitle;

  @NonNull
  public final FrameBinding includedHeader;

  @NonNull
  public final ProgressBar itemProgress;

  @NonNull
  public final TextView panelView;

  private FragmentCourierPositionBinding(@NonNull FrameLayout rootView,
      @NonNull GoulashToolbar toolbarTitle,
      @NonNull FrameBinding includedHeader,
      @NonNull ProgressBar itemProgress,
      @NonNull TextView panelView) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.includedHeader = includedHeader;
    this.itemProgress = itemProgress;
    this.panelView = panelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and the view is never attached by inflate itself.
    // When attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.fragment_courier_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierPositionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the first
    // missing view. The exception below reports that view.
    missingId: {
      id = R.id.toolbar_title;
      GoulashToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The include is found by ID as a plain View and then handed to the nested binding. That
      // binding can throw for its own missing views before itemProgress is checked.
      FrameBinding binding_includedHeader = FrameBinding.bind(includedHeader);

      id = R.id.itemProgress;
      ProgressBar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.panelView;
      TextView panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentCourierPositionBinding((FrameLayout) rootView, toolbarTitle, binding_includedHeader, itemProgress, panelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
