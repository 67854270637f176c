package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout fragment_push_feedback, in the shape AGP generates it. */
public final class FragmentPushFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeaveFeedback;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind, after every lookup succeeded.
   */
  private FragmentPushFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeaveFeedback, @NonNull ImageView closeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLeaveFeedback = btnLeaveFeedback;
    this.closeButton = closeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentPushFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.fragment_push_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_leave_feedback, close_button and title in that order, and names the first missing
   * one.
   */
  @NonNull
  public static FragmentPushFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_leave_feedback;
      Button btnLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new FragmentPushFeedbackBinding((LinearLayout) rootView, btnLeaveFeedback, closeButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
