/*
 * Collects typed references to the child views of a NestedScrollView root: buttons, text views,
 * two RecyclerViews, a rating bar, a switch, an input layout, a toolbar, a card and containers,
 * plus one nested binding for an included placeholder layout. bind walks fifteen ids in a fixed
 * order. It stops at the first absent child and throws a NullPointerException naming that
 * resource. Only when every lookup succeeds does it cast the root and call the private
 * constructor, so each public field is non-null on any instance that exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashSwitch;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GoulashButton account;

  @NonNull
  public final GoulashButton bonusInfoButton;

  @NonNull
  public final LinearLayout chatContainer;

  @NonNull
  public final MaterialCardView chatSupportCard;

  @NonNull
  public final LinearLayout chatSupportContainer;

  @NonNull
  public final GoulashInputLayout deliveryInputLayout;

  @NonNull
  public final RecyclerView dialogPaymentRecycler;

  @NonNull
  public final RatingBar dialogPayuRating;

  @NonNull
  public final RecyclerView dialogSberMoneyRecycler;

  /**
   * Holds a binding object rather than a view. Its own getRoot() gives the included layout's root,
   * and that layout's children are reached through it.
   */
  @NonNull
  public final ShimmerPlaceholderBinding3 includeStoryPlaceholder;

  @NonNull
  public final GoulashSwitch installGoogleSignInButton;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final GoulashToolbar recyclerView;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView workTime;

  /**
   * Private, so bind is the only caller, and bind passes arguments here only after every null
   * check has passed.
   */
  private ProfileScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull GoulashButton account, @NonNull GoulashButton bonusInfoButton,
      @NonNull LinearLayout chatContainer, @NonNull MaterialCardView chatSupportCard,
      @NonNull LinearLayout chatSupportContainer,
      @NonNull GoulashInputLayout deliveryInputLayout,
      @NonNull RecyclerView dialogPaymentRecycler, @NonNull RatingBar dialogPayuRating,
      @NonNull RecyclerView dialogSberMoneyRecycler,
      @NonNull ShimmerPlaceholderBinding3 includeStoryPlaceholder,
      @NonNull GoulashSwitch installGoogleSignInButton, @NonNull TextView itemTitle,
      @NonNull GoulashToolbar recyclerView, @NonNull TextView terms,
      @NonNull TextView workTime) {
    this.rootView = rootView;
    this.account = account;
    this.bonusInfoButton = bonusInfoButton;
    this.chatContainer = chatContainer;
    this.chatSupportCard = chatSupportCard;
    this.chatSupportContainer = chatSupportContainer;
    this.deliveryInputLayout = deliveryInputLayout;
    this.dialogPaymentRecycler = dialogPaymentRecycler;
    this.dialogPayuRating = dialogPayuRating;
    this.dialogSberMoneyRecycler = dialogSberMoneyRecycler;
    this.includeStoryPlaceholder = includeStoryPlaceholder;
    this.installGoogleSignInButton = installGoogleSignInButton;
    this.itemTitle = itemTitle;
    this.recyclerView = recyclerView;
    this.terms = terms;
    this.workTime = workTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups search the root's subtree by id, which ViewBindings.findChildViewById performs, and
   * each result is checked before the next id is assigned. The exception therefore always names
   * the earliest missing id in this order, not every missing one.
   */
  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Worked case: if account and bonus_info_button are found but chat_container is not, the
      // third check breaks with id equal to R.id.chat_container, and the thrown message names
      // chat_container.
      id = R.id.account;
      GoulashButton account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.bonus_info_button;
      GoulashButton bonusInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusInfoButton == null) {
        break missingId;
      }

      id = R.id.chat_container;
      LinearLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_support_card;
      MaterialCardView chatSupportCard = ViewBindings.findChildViewById(rootView, id);
      if (chatSupportCard == null) {
        break missingId;
      }

      id = R.id.chat_support_container;
      LinearLayout chatSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatSupportContainer == null) {
        break missingId;
      }

      id = R.id.delivery_input_layout;
      GoulashInputLayout deliveryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInputLayout == null) {
        break missingId;
      }

      id = R.id.dialog_payment_recycler;
      RecyclerView dialogPaymentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_payu_rating;
      RatingBar dialogPayuRating = ViewBindings.findChildViewById(rootView, id);
      if (dialogPayuRating == null) {
        break missingId;
      }

      id = R.id.dialog_sber_money_recycler;
      RecyclerView dialogSberMoneyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogSberMoneyRecycler == null) {
        break missingId;
      }

      id = R.id.include_story_placeholder;
      // Taken as a plain View because it is the root of an included layout, which is handed to
      // that layout's binding class instead of being stored directly.
      View includeStoryPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (includeStoryPlaceholder == null) {
        break missingId;
      }
      // The nested bind runs in the middle of this sequence, before the remaining ten lookups. Any
      // exception it throws propagates out of this method, and the later ids are never checked.
      ShimmerPlaceholderBinding3 binding_includeStoryPlaceholder = ShimmerPlaceholderBinding3.bind(includeStoryPlaceholder);

      id = R.id.install_google_sign_in_button;
      GoulashSwitch installGoogleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (installGoogleSignInButton == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GoulashToolbar recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.work_time;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes last, so a root of another type fails only once every
      // child has been found.
      return new ProfileScreenBinding((NestedScrollView) rootView, account, bonusInfoButton,
          chatContainer, chatSupportCard, chatSupportContainer, deliveryInputLayout,
          dialogPaymentRecycler, dialogPayuRating, dialogSberMoneyRecycler,
          binding_includeStoryPlaceholder, installGoogleSignInButton, itemTitle, recyclerView, terms,
          workTime);
    }
    // Only the break paths reach here, and id is the id of the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
