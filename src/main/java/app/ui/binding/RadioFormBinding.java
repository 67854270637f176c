/*
 * Binds a form layout rooted in a LinearLayoutCompat, made up of a button, two input layouts,
 * three text views, a RadioGroup and five radio buttons. bind resolves the twelve required
 * children in ascending id order, casting each to its declared design-system or platform class,
 * and throws on the first that is missing. The class only gathers references; it sets no listeners
 * and no checked state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

public final class RadioFormBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final GoulashButton regButton;

  public final GoulashInputLayout emailet;

  public final TextView ikhLogo;

  public final TextView hintTxt;

  /**
   * radioGroup is found separately from its buttons; the five radio button fields are also looked
   * up from the root, so their membership in this group is not checked here.
   */
  public final RadioGroup radioGroup;

  public final GoulashRadioButton email;

  public final GoulashRadioButton phone;

  public final GoulashRadioButton quere;

  public final GoulashInputLayout phoneet;

  public final GoulashRadioButton sber;

  public final GoulashRadioButton vk;

  public final AppCompatTextView lohInfo;

  /**
   * Takes twelve views plus the root in a fixed order. Several parameters share a type (five radio
   * buttons, two input layouts), so bind must keep this argument order or the fields would point
   * at the wrong views with no compile error.
   */
  private RadioFormBinding(LinearLayoutCompat rootView, GoulashButton regButton,
      GoulashInputLayout emailet, TextView ikhLogo, TextView hintTxt, RadioGroup radioGroup,
      GoulashRadioButton email, GoulashRadioButton phone, GoulashRadioButton quere,
      GoulashInputLayout phoneet, GoulashRadioButton sber, GoulashRadioButton vk,
      AppCompatTextView lohInfo) {
    this.rootView = rootView;
    this.regButton = regButton;
    this.emailet = emailet;
    this.ikhLogo = ikhLogo;
    this.hintTxt = hintTxt;
    this.radioGroup = radioGroup;
    this.email = email;
    this.phone = phone;
    this.quere = quere;
    this.phoneet = phoneet;
    this.sber = sber;
    this.vk = vk;
    this.lohInfo = lohInfo;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static RadioFormBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the first missing view;
    // when several are missing, only the first one in this sequence is reported.
    missingId: {
      id = 2131296578;
      GoulashButton regButton = (GoulashButton) ViewBindings.findChildViewById(rootView, 2131296578);
      if (regButton == null) {
        break missingId;
      }
      id = 2131296689;
      GoulashInputLayout emailet = (GoulashInputLayout) ViewBindings.findChildViewById(rootView, 2131296689);
      if (emailet == null) {
        break missingId;
      }
      id = 2131296921;
      TextView ikhLogo = (TextView) ViewBindings.findChildViewById(rootView, 2131296921);
      if (ikhLogo == null) {
        break missingId;
      }
      id = 2131296922;
      TextView hintTxt = (TextView) ViewBindings.findChildViewById(rootView, 2131296922);
      if (hintTxt == null) {
        break missingId;
      }
      id = 2131297517;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, 2131297517);
      if (radioGroup == null) {
        break missingId;
      }
      id = 2131297547;
      GoulashRadioButton email = (GoulashRadioButton) ViewBindings.findChildViewById(rootView, 2131297547);
      if (email == null) {
        break missingId;
      }
      id = 2131297548;
      GoulashRadioButton phone = (GoulashRadioButton) ViewBindings.findChildViewById(rootView, 2131297548);
      if (phone == null) {
        break missingId;
      }
      id = 2131297549;
      GoulashRadioButton quere = (GoulashRadioButton) ViewBindings.findChildViewById(rootView, 2131297549);
      if (quere == null) {
        break missingId;
      }
      // This input layout is checked in the middle of the radio button run, because the sequence
      // follows ascending id order rather than grouping by type.
      id = 2131297550;
      GoulashInputLayout phoneet = (GoulashInputLayout) ViewBindings.findChildViewById(rootView, 2131297550);
      if (phoneet == null) {
        break missingId;
      }
      id = 2131297551;
      GoulashRadioButton sber = (GoulashRadioButton) ViewBindings.findChildViewById(rootView, 2131297551);
      if (sber == null) {
        break missingId;
      }
      id = 2131297552;
      GoulashRadioButton vk = (GoulashRadioButton) ViewBindings.findChildViewById(rootView, 2131297552);
      if (vk == null) {
        break missingId;
      }
      id = 2131297899;
      AppCompatTextView lohInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297899);
      if (lohInfo == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new RadioFormBinding((LinearLayoutCompat) rootView, regButton, emailet, ikhLogo,
          hintTxt, radioGroup, email, phone, quere, phoneet, sber, vk, lohInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
