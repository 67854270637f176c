/*
 * Binds a profile header layout rooted in a LinearLayout, exposing a ConstraintLayout section, an
 * image button and five text views as fields. bind checks each required child in ascending id
 * order, casts it to its declared class, and throws with the name of the first missing one. If all
 * are found, the seven views go to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * profileInfo is looked up from the root on its own, so this binding does not require the text
   * views to sit inside it.
   */
  public final ConstraintLayout profileInfo;

  public final TextView nameTxt;

  public final ImageButton profileBtn;

  public final TextView locationTxt;

  public final TextView skuTxt;

  public final TextView statusTxt;

  public final TextView detailsTxt;

  private ProfileHeaderBinding(LinearLayout rootView, ConstraintLayout profileInfo,
      TextView nameTxt, ImageButton profileBtn, TextView locationTxt,
      TextView skuTxt, TextView statusTxt, TextView detailsTxt) {
    this.rootView = rootView;
    this.profileInfo = profileInfo;
    this.nameTxt = nameTxt;
    this.profileBtn = profileBtn;
    this.locationTxt = locationTxt;
    this.skuTxt = skuTxt;
    this.statusTxt = statusTxt;
    this.detailsTxt = detailsTxt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileHeaderBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress and is overwritten just before each findChildViewById, so
    // the exception after the block reports the view that was absent; if only profileBtn is
    // missing, for example, the message names its id.
    missingId: {
      id = 2131296442;
      ConstraintLayout profileInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296442);
      if (profileInfo == null) {
        break missingId;
      }
      id = 2131296443;
      TextView nameTxt = (TextView) ViewBindings.findChildViewById(rootView, 2131296443);
      if (nameTxt == null) {
        break missingId;
      }
      id = 2131297077;
      ImageButton profileBtn = (ImageButton) ViewBindings.findChildViewById(rootView, 2131297077);
      if (profileBtn == null) {
        break missingId;
      }
      id = 2131297996;
      TextView locationTxt = (TextView) ViewBindings.findChildViewById(rootView, 2131297996);
      if (locationTxt == null) {
        break missingId;
      }
      id = 2131297997;
      TextView skuTxt = (TextView) ViewBindings.findChildViewById(rootView, 2131297997);
      if (skuTxt == null) {
        break missingId;
      }
      id = 2131298050;
      TextView statusTxt = (TextView) ViewBindings.findChildViewById(rootView, 2131298050);
      if (statusTxt == null) {
        break missingId;
      }
      id = 2131298089;
      TextView detailsTxt = (TextView) ViewBindings.findChildViewById(rootView, 2131298089);
      if (detailsTxt == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // when every child was found.
      return new ProfileHeaderBinding((LinearLayout) rootView, profileInfo, nameTxt, profileBtn,
          locationTxt, skuTxt, statusTxt, detailsTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
