/*
 * Gives typed, non-null references to the eleven required views of the activity_completion layout.
 * The inflate overloads inflate that layout and forward its root to bind. bind resolves each ID in
 * turn and builds the binding only when every view is present. Otherwise it throws and names the
 * first missing ID.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;

public final class ActivityCompletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonAgain;

  @NonNull
  public final RelativeLayout buttonClose;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewStatus;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final TextView textViewButtonAgain;

  @NonNull
  public final TextView textViewErrorCaption;

  @NonNull
  public final TextView textViewErrorDescription;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReaction;

  /**
   * Reached only from bind, which has already found every argument, so no field is ever null.
   */
  private ActivityCompletionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonAgain, @NonNull RelativeLayout buttonClose,
      @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewStatus, @NonNull LinearLayout layoutDescription,
      @NonNull TextView textViewButtonAgain, @NonNull TextView textViewErrorCaption,
      @NonNull TextView textViewErrorDescription, @NonNull TextView textViewName,
      @NonNull TextView textViewReaction) {
    this.rootView = rootView;
    this.buttonAgain = buttonAgain;
    this.buttonClose = buttonClose;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewClose = imageViewClose;
    this.imageViewStatus = imageViewStatus;
    this.layoutDescription = layoutDescription;
    this.textViewButtonAgain = textViewButtonAgain;
    this.textViewErrorCaption = textViewErrorCaption;
    this.textViewErrorDescription = textViewErrorDescription;
    this.textViewName = textViewName;
    this.textViewReaction = textViewReaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for a detached inflate; the caller must attach or set the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which bind
    // needs. The parent, when present, still provides layout params.
    View root = inflater.inflate(R.layout.activity_completion, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true cannot be attached here; callers must pair
      // attaching with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletionBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the failed lookup. Only a
    // complete set of eleven views reaches the constructor call.
    missingId: {
      id = R.id.buttonAgain;
      RelativeLayout buttonAgain = rootView.findViewById(id);
      if (buttonAgain == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      RelativeLayout buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewStatus;
      ImageView imageViewStatus = rootView.findViewById(id);
      if (imageViewStatus == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      LinearLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.textViewButtonAgain;
      TextView textViewButtonAgain = rootView.findViewById(id);
      if (textViewButtonAgain == null) {
        break missingId;
      }

      id = R.id.textViewErrorCaption;
      TextView textViewErrorCaption = rootView.findViewById(id);
      if (textViewErrorCaption == null) {
        break missingId;
      }

      id = R.id.textViewErrorDescription;
      TextView textViewErrorDescription = rootView.findViewById(id);
      if (textViewErrorDescription == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewReaction;
      TextView textViewReaction = rootView.findViewById(id);
      if (textViewReaction == null) {
        break missingId;
      }

      // This cast assumes the layout's root element is a LinearLayout. A different root throws a
      // ClassCastException rather than the missing-view error.
      return new ActivityCompletionBinding((LinearLayout) rootView, buttonAgain, buttonClose,
          imageViewAvatar, imageViewClose, imageViewStatus, layoutDescription, textViewButtonAgain,
          textViewErrorCaption, textViewErrorDescription, textViewName, textViewReaction);
    }
    // Converts the last attempted ID into its resource name so the thrown message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
