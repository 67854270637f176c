package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ru.obterel.android.R;
import ru.obterel.android.view.component.stories.StoriesProgressView;

/** View binding for layout fragment_user_year_review_flow, in the shape AGP generates it. */
public final class FragmentUserYearReviewFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final StoriesProgressView storiesProgress;

  @NonNull
  public final ImageView closeButton;

  private FragmentUserYearReviewFlowBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 viewPager,
      @NonNull StoriesProgressView storiesProgress,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.storiesProgress = storiesProgress;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserYearReviewFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserYearReviewFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_year_review_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserYearReviewFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.stories_progress;
      StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new FragmentUserYearReviewFlowBinding((FrameLayout) rootView, viewPager, storiesProgress, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
