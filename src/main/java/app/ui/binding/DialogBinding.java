package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout dialog, in the shape AGP generates it. */
public final class DialogBinding implements ViewBinding {
  /**
   * Only bind can build this, and it checks every view first, so none of the public fields is ever
   * null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * A nested binding, not a view. It is built from the view found under R.id.footer, so the
   * footer's children are reached through it.
   */
  @NonNull
  public final StopListFooterBinding footer;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull RecyclerView list, @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull StopListFooterBinding footer) {
    this.rootView = rootView;
    this.message = message;
    this.list = list;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is always the layout root that bind
    // expects. parent, when given, only supplies layout params. attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the first null leaves id naming that view. The order
    // decides which missing view is reported.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Runs only after the footer view is found, and can itself throw for a child missing inside
      // the footer.
      StopListFooterBinding footer = StopListFooterBinding.bind(footerView);

      // The root is not checked. A root that is not a LinearLayout throws ClassCastException here.
      return new DialogBinding((LinearLayout) rootView, message, list, negativeButton, positiveButton, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
