/*
 * Gives typed, non-null references to the views of the activity_card layout so callers skip
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up twenty required child views by ID, stops at the first one that is absent, and otherwise
 * hands them all to the private constructor. getRoot then exposes the LinearLayout root for the
 * caller to display or attach.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonPay;

  @NonNull
  public final ConstraintLayout constraintLayoutBottom;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextInputEditText editTextCardNumber;

  @NonNull
  public final TextInputEditText editTextCode;

  @NonNull
  public final TextInputEditText editTextExpDate;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewMasterCard;

  @NonNull
  public final ImageView imageViewMir;

  @NonNull
  public final ImageView imageViewPaymentSystem;

  @NonNull
  public final ImageView imageViewPciDss;

  @NonNull
  public final ImageView imageViewVisa;

  @NonNull
  public final LinearLayout llSecureConnection;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView textViewButtonPay;

  @NonNull
  public final TextView textViewCardNumber;

  @NonNull
  public final TextView textViewCode;

  @NonNull
  public final TextView textViewExpDate;

  @NonNull
  public final TextView textViewRecaptcha;

  private ActivityCardBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonPay,
      @NonNull ConstraintLayout constraintLayoutBottom, @NonNull NestedScrollView content,
      @NonNull TextInputEditText editTextCardNumber, @NonNull TextInputEditText editTextCode,
      @NonNull TextInputEditText editTextExpDate, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewMasterCard,
      @NonNull ImageView imageViewMir, @NonNull ImageView imageViewPaymentSystem,
      @NonNull ImageView imageViewPciDss, @NonNull ImageView imageViewVisa,
      @NonNull LinearLayout llSecureConnection, @NonNull RelativeLayout loading,
      @NonNull TextView textViewButtonPay, @NonNull TextView textViewCardNumber,
      @NonNull TextView textViewCode, @NonNull TextView textViewExpDate,
      @NonNull TextView textViewRecaptcha) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.constraintLayoutBottom = constraintLayoutBottom;
    this.content = content;
    this.editTextCardNumber = editTextCardNumber;
    this.editTextCode = editTextCode;
    this.editTextExpDate = editTextExpDate;
    this.imageViewBack = imageViewBack;
    this.imageViewClose = imageViewClose;
    this.imageViewMasterCard = imageViewMasterCard;
    this.imageViewMir = imageViewMir;
    this.imageViewPaymentSystem = imageViewPaymentSystem;
    this.imageViewPciDss = imageViewPciDss;
    this.imageViewVisa = imageViewVisa;
    this.llSecureConnection = llSecureConnection;
    this.loading = loading;
    this.textViewButtonPay = textViewButtonPay;
    this.textViewCardNumber = textViewCardNumber;
    this.textViewCode = textViewCode;
    this.textViewExpDate = textViewExpDate;
    this.textViewRecaptcha = textViewRecaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when the caller asked to attach. The parent still supplies
    // layout params for the root, and attaching is done by hand below. When attaching,
    // LayoutInflater returns the parent rather than the inflated root, so this way bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_card, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; the root is added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup most recently tried. If the block is left early, it therefore
    // names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below. Control reaches
    // the return only when all twenty lookups succeed, in the order written.
    missingId: {
      id = R.id.buttonPay;
      // findViewById searches rootView and its descendants. The type is fixed by the assigned
      // variable, so a view with this ID but another class fails with a ClassCastException instead
      // of a null.
      RelativeLayout buttonPay = rootView.findViewById(id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottom;
      ConstraintLayout constraintLayoutBottom = rootView.findViewById(id);
      if (constraintLayoutBottom == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editTextCardNumber;
      TextInputEditText editTextCardNumber = rootView.findViewById(id);
      if (editTextCardNumber == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      TextInputEditText editTextCode = rootView.findViewById(id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editTextExpDate;
      TextInputEditText editTextExpDate = rootView.findViewById(id);
      if (editTextExpDate == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewMasterCard;
      ImageView imageViewMasterCard = rootView.findViewById(id);
      if (imageViewMasterCard == null) {
        break missingId;
      }

      id = R.id.imageViewMir;
      ImageView imageViewMir = rootView.findViewById(id);
      if (imageViewMir == null) {
        break missingId;
      }

      id = R.id.imageViewPaymentSystem;
      ImageView imageViewPaymentSystem = rootView.findViewById(id);
      if (imageViewPaymentSystem == null) {
        break missingId;
      }

      id = R.id.imageViewPciDss;
      ImageView imageViewPciDss = rootView.findViewById(id);
      if (imageViewPciDss == null) {
        break missingId;
      }

      id = R.id.imageViewVisa;
      ImageView imageViewVisa = rootView.findViewById(id);
      if (imageViewVisa == null) {
        break missingId;
      }

      id = R.id.llSecureConnection;
      LinearLayout llSecureConnection = rootView.findViewById(id);
      if (llSecureConnection == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textViewButtonPay;
      TextView textViewButtonPay = rootView.findViewById(id);
      if (textViewButtonPay == null) {
        break missingId;
      }

      id = R.id.textViewCardNumber;
      TextView textViewCardNumber = rootView.findViewById(id);
      if (textViewCardNumber == null) {
        break missingId;
      }

      id = R.id.textViewCode;
      TextView textViewCode = rootView.findViewById(id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textViewExpDate;
      TextView textViewExpDate = rootView.findViewById(id);
      if (textViewExpDate == null) {
        break missingId;
      }

      id = R.id.textViewRecaptcha;
      TextView textViewRecaptcha = rootView.findViewById(id);
      if (textViewRecaptcha == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new ActivityCardBinding((LinearLayout) rootView, buttonPay, constraintLayoutBottom,
          content, editTextCardNumber, editTextCode, editTextExpDate, imageViewBack, imageViewClose,
          imageViewMasterCard, imageViewMir, imageViewPaymentSystem, imageViewPciDss, imageViewVisa,
          llSecureConnection, loading, textViewButtonPay, textViewCardNumber, textViewCode,
          textViewExpDate, textViewRecaptcha);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the missing view rather than just an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
