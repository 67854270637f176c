package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.obterel.android.R;
import ru.obterel.android.databinding.LayoutProgressBinding;
import ru.obterel.android.view.component.MySegmentedGroup;

/** View binding for layout fragment_order_tips, in the shape AGP generates it. */
public final class FragmentOrderTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText tipsInput;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final MySegmentedGroup tipsGroup;

  @NonNull
  public final Button payButton;

  @NonNull
  public final LayoutTipsFooterBinding footer;

  @NonNull
  public final LayoutProgressBinding webViewContainer;

  private FragmentOrderTipsBinding(@NonNull FrameLayout rootView,
      @NonNull EditText tipsInput,
      @NonNull TextView totalText,
      @NonNull MySegmentedGroup tipsGroup,
      @NonNull Button payButton,
      @NonNull LayoutTipsFooterBinding footer,
      @NonNull LayoutProgressBinding webViewContainer) {
    this.rootView = rootView;
    this.tipsInput = tipsInput;
    this.totalText = totalText;
    this.tipsGroup = tipsGroup;
    this.payButton = payButton;
    this.footer = footer;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tips_input;
      EditText tipsInput = ViewBindings.findChildViewById(rootView, id);
      if (tipsInput == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.tips_group;
      MySegmentedGroup tipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipsGroup == null) {
        break missingId;
      }

      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      LayoutTipsFooterBinding binding_footer = LayoutTipsFooterBinding.bind(footer);

      id = R.id.web_view_container;
      View webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }
      LayoutProgressBinding binding_webViewContainer = LayoutProgressBinding.bind(webViewContainer);

      return new FragmentOrderTipsBinding((FrameLayout) rootView, tipsInput, totalText, tipsGroup, payButton, binding_footer, binding_webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
