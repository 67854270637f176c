package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.obterel.android.R;
import ru.obterel.android.view.component.stories.StoriesProgressView;

/**
 * Binds the tutorial layout (tutorial_container): the pages, their progress, skip and the
 * next/finish button.
 */
public final class StoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final StoriesProgressView progress;

  @NonNull
  public final TextView skip;

  private StoriesBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull ViewPager pager, @NonNull StoriesProgressView progress, @NonNull TextView skip) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.pager = pager;
    this.progress = progress;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the message names the first missing view.
    int id;
    missingId: {
      // Views are looked up in the order close_button, pager, progress, skip, and the first one
      // absent is the one reported.
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      StoriesProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root must be a FrameLayout. There is no inflate here, so the view passed in must
      // already hold all four children.
      return new StoriesBinding((FrameLayout) rootView, closeButton, pager, progress, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
