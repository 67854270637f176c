package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** The views of layout/fragment_select_delivery_flow.xml. */
public final class FragmentSelectDeliveryFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView childContainer;

  /**
   * Nested binding for the view found under header_binding; footerBinding likewise wraps the view
   * found under footer_binding.
   */
  @NonNull
  public final ComposeContainerBinding headerBinding;

  @NonNull
  public final FrameBinding footerBinding;

  private FragmentSelectDeliveryFlowBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView childContainer, @NonNull ComposeContainerBinding headerBinding, @NonNull FrameBinding footerBinding) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeliveryFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeliveryFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by hand
    // below. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_delivery_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeliveryFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.childContainer;
      FragmentContainerView childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.header_binding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      // The nested bind throws with its own message if its children are missing, before the footer
      // is looked up.
      ComposeContainerBinding headerBinding = ComposeContainerBinding.bind(headerBindingView);

      id = R.id.footer_binding;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      FrameBinding footerBinding = FrameBinding.bind(footerBindingView);

      // The root must be a FrameLayout; this cast runs only after all three children are found.
      return new FragmentSelectDeliveryFlowBinding((FrameLayout) rootView, childContainer, headerBinding, footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
