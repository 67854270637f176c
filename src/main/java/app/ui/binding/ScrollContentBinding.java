/*
 * Binds a FrameLayoutWithMaxHeightAndWidth root that contains a NestedScrollView, two TextViews
 * and an included view wrapped in its own DetailBinding. bind resolves the scroll view, then the
 * included view, which it passes to DetailBinding.bind before it goes on to the two texts. The
 * binding is built only after all of them are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import ru.obterel.android.view.component.FrameLayoutWithMaxHeightAndWidth;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutWithMaxHeightAndWidth rootView;

  /**
   * A nested binding instead of a raw View, so callers work with the included part through detail.
   */
  @NonNull
  public final DetailBinding detail;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final NestedScrollView scrollView;

  private ScrollContentBinding(@NonNull FrameLayoutWithMaxHeightAndWidth rootView,
      @NonNull DetailBinding detail, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.detail = detail;
    this.firstText = firstText;
    this.secondText = secondText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayoutWithMaxHeightAndWidth getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = 2131297130;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297337;
      // Fetched as a plain View because it is needed only as input to DetailBinding.bind.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // This call runs before firstText and secondText are looked up, so it takes effect even if a
      // later lookup fails.
      DetailBinding binding_detail = DetailBinding.bind(detail);

      id = 2131298020;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298085;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ScrollContentBinding((FrameLayoutWithMaxHeightAndWidth) rootView, binding_detail,
          firstText, secondText, scrollView);
    }
    // For example, a missing firstText leaves id at 2131298020 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
