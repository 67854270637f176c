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

/** View binding for layout item_chat_status, in the shape AGP generates it. */
public final class ItemChatStatusBinding implements ViewBinding {
  /**
   * Binding for item_chat_status. It includes two buttons, two nested LinearLayouts and a status
   * text, and all are required.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout voteLayout;

  private ItemChatStatusBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton, @NonNull Button finishButton, @NonNull LinearLayout finishLayout, @NonNull TextView statusText, @NonNull LinearLayout voteLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.finishButton = finishButton;
    this.finishLayout = finishLayout;
    this.statusText = statusText;
    this.voteLayout = voteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ItemChatStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the explicit addView, so the returned binding always wraps the
    // inflated root.
    View root = inflater.inflate(R.layout.item_chat_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatStatusBinding bind(@NonNull View rootView) {
    // The checks run continue, finish, finish_layout, status, vote_layout. The first null exits
    // the block with its ID kept in id.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.finish_layout;
      // The assignment target fixes the expected type. A finish_layout that is not a LinearLayout
      // fails with ClassCastException, and the same holds for vote_layout below.
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.vote_layout;
      LinearLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five children
      // were found.
      return new ItemChatStatusBinding((LinearLayout) rootView, continueButton, finishButton, finishLayout, statusText, voteLayout);
    }
    // The message uses the full resource name, so a missing child can be told apart from
    // same-named IDs in other layouts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
