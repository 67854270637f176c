/*
 * Holds the views of a receipt screen rooted in a RelativeLayout. A toolbar row and a footer are
 * each wrapped in their own binding, alongside a container, panel, action button and web view.
 * bind resolves the children by id in a fixed order and hands the toolbar and footer views to
 * ToolbarRowBinding.bind and FrameBinding.bind as soon as each is found. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class FragmentOrderTipsReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameBinding footer;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ToolbarRowBinding toolbar;

  @NonNull
  public final WebView webView;

  private FragmentOrderTipsReceiptBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarRowBinding toolbar,
      @NonNull FrameLayout container, @NonNull FrameBinding footer, @NonNull LinearLayout panel,
      @NonNull Button actionButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
    this.footer = footer;
    this.panel = panel;
    this.actionButton = actionButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTipsReceiptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which missing id is reported: only the first absent view appears in
      // the exception, and no later lookups run.
      id = R.id.toolbar_row;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. A toolbar row that lacks its own image
      // button or title therefore fails here with ToolbarRowBinding's exception, even if views
      // later in this layout are also missing.
      ToolbarRowBinding binding_toolbar = ToolbarRowBinding.bind(toolbar);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception from the nested footer bind propagates from here, before the panel is looked
      // up.
      FrameBinding binding_footer = FrameBinding.bind(footer);

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // all the lookups have passed.
      return new FragmentOrderTipsReceiptBinding((RelativeLayout) rootView, binding_toolbar, container,
          binding_footer, panel, actionButton, webView);
    }
    // id still holds the last id tried, so the message names exactly the view that was absent
    // rather than a generic failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
