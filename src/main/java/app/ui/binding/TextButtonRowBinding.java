/*
 * Binds a LinearLayout row holding a GoulashButton and two AppCompatTextViews, looked up in bind
 * as btn, left_text and right_text. A binding is returned only if all three are found; otherwise
 * the first missing id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton btn;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  private TextButtonRowBinding(@NonNull LinearLayout rootView, @NonNull GoulashButton btn,
      @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView rightText) {
    this.rootView = rootView;
    this.btn = btn;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextButtonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      GoulashButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        // Breaking here leaves id as R.id.btn, so the message reports btn even if the text views
        // are also absent.
        break missingId;
      }

      id = R.id.left_text;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TextButtonRowBinding((LinearLayout) rootView, btn, leftText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name; getResourceName itself throws if id
    // has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
