package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_chat_message, in the shape AGP generates it. */
public final class ItemChatMessageBinding implements ViewBinding {
  /**
   * Binding for item_chat_message. The root is a LinearLayout, and contentView is a separate
   * nested LinearLayout inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageTime;

  private ItemChatMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText, @NonNull LinearLayout contentView, @NonNull TextView dateText, @NonNull ImageView messageImage, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.contentView = contentView;
    this.dateText = dateText;
    this.messageImage = messageImage;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes yield no LayoutParams until it is attached
   * somewhere.
   */
  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root and not the parent, which bind
    // depends on.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // id records the current lookup, so the error names the first absent view in the order
    // content_text, content_view, date_text, message_image, message_time.
    int id;
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.content_view;
      // The generic lookup casts at the assignment. A view with this ID but of another type throws
      // ClassCastException instead of the missing-view error.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Casting the root throws if the layout's top-level view is not a LinearLayout.
      return new ItemChatMessageBinding((LinearLayout) rootView, contentText, contentView, dateText, messageImage, messageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
