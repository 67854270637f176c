package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout fragment_sms_code, in the shape AGP generates it. */
public final class FragmentSmsCodeBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so the layout root must stay a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView smsCodeLabel;

  @NonNull
  public final LinearLayout imgCallContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView imageSubtitle;

  @NonNull
  public final LinearLayout groupSmsCode;

  @NonNull
  public final TextView smsCodeBoldLabel;

  @NonNull
  public final TextView smsCodeErrorLabel;

  @NonNull
  public final LinearLayout groupTilCode;

  /**
   * editCode1 to editCode4 are four separate required fields. A layout with fewer fails bind at
   * the first missing one.
   */
  @NonNull
  public final EditText editCode1;

  @NonNull
  public final EditText editCode2;

  @NonNull
  public final EditText editCode3;

  @NonNull
  public final EditText editCode4;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final TextView repeatTimer;

  @NonNull
  public final Button repeatBtn;

  @NonNull
  public final Button button;

  /**
   * Included progress layout. The field name comes from the include id summary_binding, not from
   * its type.
   */
  @NonNull
  public final LayoutProgressBinding summaryBinding;

  private FragmentSmsCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView scrollView,
      @NonNull ImageView imgHeader,
      @NonNull TextView smsCodeLabel,
      @NonNull LinearLayout imgCallContainer,
      @NonNull ImageView iconView,
      @NonNull TextView imageSubtitle,
      @NonNull LinearLayout groupSmsCode,
      @NonNull TextView smsCodeBoldLabel,
      @NonNull TextView smsCodeErrorLabel,
      @NonNull LinearLayout groupTilCode,
      @NonNull EditText editCode1,
      @NonNull EditText editCode2,
      @NonNull EditText editCode3,
      @NonNull EditText editCode4,
      @NonNull TextView repeat,
      @NonNull TextView repeatTimer,
      @NonNull Button repeatBtn,
      @NonNull Button button,
      @NonNull LayoutProgressBinding summaryBinding) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.imgHeader = imgHeader;
    this.smsCodeLabel = smsCodeLabel;
    this.imgCallContainer = imgCallContainer;
    this.iconView = iconView;
    this.imageSubtitle = imageSubtitle;
    this.groupSmsCode = groupSmsCode;
    this.smsCodeBoldLabel = smsCodeBoldLabel;
    this.smsCodeErrorLabel = smsCodeErrorLabel;
    this.groupTilCode = groupTilCode;
    this.editCode1 = editCode1;
    this.editCode2 = editCode2;
    this.editCode3 = editCode3;
    this.editCode4 = editCode4;
    this.repeat = repeat;
    this.repeatTimer = repeatTimer;
    this.repeatBtn = repeatBtn;
    this.button = button;
    this.summaryBinding = summaryBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id is set first each time, so a break leaves the first missing
    // id in it.
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.sms_code_label;
      TextView smsCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLabel == null) {
        break missingId;
      }

      id = R.id.img_call_container;
      LinearLayout imgCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgCallContainer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.image_subtitle;
      TextView imageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtitle == null) {
        break missingId;
      }

      id = R.id.group_sms_code;
      LinearLayout groupSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (groupSmsCode == null) {
        break missingId;
      }

      id = R.id.sms_code_bold_label;
      TextView smsCodeBoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeBoldLabel == null) {
        break missingId;
      }

      id = R.id.sms_code_error_label;
      TextView smsCodeErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeErrorLabel == null) {
        break missingId;
      }

      id = R.id.group_til_code;
      LinearLayout groupTilCode = ViewBindings.findChildViewById(rootView, id);
      if (groupTilCode == null) {
        break missingId;
      }

      // All four code fields are looked up in order. If several are missing, only the
      // lowest-numbered one is reported.
      id = R.id.edit_code1;
      EditText editCode1 = ViewBindings.findChildViewById(rootView, id);
      if (editCode1 == null) {
        break missingId;
      }

      id = R.id.edit_code2;
      EditText editCode2 = ViewBindings.findChildViewById(rootView, id);
      if (editCode2 == null) {
        break missingId;
      }

      id = R.id.edit_code3;
      EditText editCode3 = ViewBindings.findChildViewById(rootView, id);
      if (editCode3 == null) {
        break missingId;
      }

      id = R.id.edit_code4;
      EditText editCode4 = ViewBindings.findChildViewById(rootView, id);
      if (editCode4 == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_timer;
      TextView repeatTimer = ViewBindings.findChildViewById(rootView, id);
      if (repeatTimer == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      Button repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      // R.id.button is a generic id. The search stays under this root, so matching ids elsewhere
      // in the window are not picked up.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.summary_binding;
      View summaryBinding = ViewBindings.findChildViewById(rootView, id);
      if (summaryBinding == null) {
        break missingId;
      }
      // LayoutProgressBinding.bind validates the include's own children and throws with an inner
      // id if one is missing.
      LayoutProgressBinding binding_summaryBinding = LayoutProgressBinding.bind(summaryBinding);

      // Built only when every lookup succeeded. The root cast to FrameLayout is the last check.
      return new FragmentSmsCodeBinding((FrameLayout) rootView, scrollView, imgHeader, smsCodeLabel, imgCallContainer, iconView, imageSubtitle, groupSmsCode, smsCodeBoldLabel, smsCodeErrorLabel, groupTilCode, editCode1, editCode2, editCode3, editCode4, repeat, repeatTimer, repeatBtn, button, binding_summaryBinding);
    }
    // Reached only after a break. getResourceName gives the package:type/name form of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
