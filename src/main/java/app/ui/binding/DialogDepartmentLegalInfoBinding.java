package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** The views of layout/dialog_department_legal_info.xml. */
public final class DialogDepartmentLegalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textLegalInfo;

  @NonNull
  public final GoulashButton copyButton;

  @NonNull
  public final GoulashButton shareButton;

  @NonNull
  public final GoulashButton closeButton;

  /**
   * Three of the four views share the type GoulashButton, so a swapped argument still compiles.
   * Keep copy, share, close in field order.
   */
  private DialogDepartmentLegalInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView textLegalInfo, @NonNull GoulashButton copyButton, @NonNull GoulashButton shareButton, @NonNull GoulashButton closeButton) {
    this.rootView = rootView;
    this.textLegalInfo = textLegalInfo;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepartmentLegalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout_ attributes on the XML root are then not applied until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepartmentLegalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens below, and only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_department_legal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepartmentLegalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run text_legal_info, copy_button, share_button, close_button. The first one missing
    // is the one named in the exception.
    missingId: {
      id = R.id.text_legal_info;
      TextView textLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLegalInfo == null) {
        break missingId;
      }

      id = R.id.copy_button;
      GoulashButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      GoulashButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      GoulashButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogDepartmentLegalInfoBinding((LinearLayout) rootView, textLegalInfo, copyButton, shareButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
