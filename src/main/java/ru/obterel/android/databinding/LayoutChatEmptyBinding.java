package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout layout_chat_empty, in the shape AGP generates it. */
public final class LayoutChatEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because the layout's root carries this ID.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final Button switchNotificationBtn;

  @NonNull
  public final TextView tvSuggestNotifications;

  private LayoutChatEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout, @NonNull Button switchNotificationBtn, @NonNull TextView tvSuggestNotifications) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.switchNotificationBtn = switchNotificationBtn;
    this.tvSuggestNotifications = tvSuggestNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root-level view is taken by cast.
      // id is not set here, so this step can never be the one named in the missing-view message.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.switch_notification_btn;
      Button switchNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationBtn == null) {
        break missingId;
      }

      id = R.id.tv_suggest_notifications;
      TextView tvSuggestNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestNotifications == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutChatEmptyBinding((LinearLayout) rootView, emptyLayout, switchNotificationBtn, tvSuggestNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
