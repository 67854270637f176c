/*
 * Relays promo code, bonus and loading updates to attached PromoView instances and decides, per
 * method, what a view that attaches later should receive. Every method follows the same order:
 * create the command, pass it to viewCommands.beforeApply so its strategy updates the queue,
 * return if no view is attached, call each view, then call viewCommands.afterApply. Screen state
 * uses AddToEndSingleStrategy or a shared tag. Dialogs, confirmations and the success toast use
 * OneExecutionStateStrategy so they fire once, and error text uses SkipStrategy.
 */
package app.home.view;

import checkout.models.BonusesCartModel;

import promo.PromoModel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;

public class PromoViewState extends MvpViewState<PromoView> implements PromoView {

  @Override
  public void showBonusesPartialPaymentDialog(PartialPaymentDialog.PartialPaymentModel dialogData) {
    ShowBonusesPartialPaymentDialogCommand showBonusesPartialPaymentDialogCommand = new ShowBonusesPartialPaymentDialogCommand(dialogData);
    // Under OneExecutionStateStrategy, beforeApply adds the command to the queue. If a view is
    // attached, afterApply removes it right after the dialog is shown; if none is, it stays queued
    // and is shown once on the next attach.
    viewCommands.beforeApply(showBonusesPartialPaymentDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.showBonusesPartialPaymentDialog(dialogData);
    }

    viewCommands.afterApply(showBonusesPartialPaymentDialogCommand);
  }

  @Override
  public void showPromoApplyLoading(boolean loading) {
    ShowPromoApplyLoadingCommand showPromoApplyLoadingCommand = new ShowPromoApplyLoadingCommand(loading);
    // Kept apart from showLoading: the two commands are different classes, so each keeps its own
    // latest value and one loading flag never overwrites the other in the queue.
    viewCommands.beforeApply(showPromoApplyLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.showPromoApplyLoading(loading);
    }

    viewCommands.afterApply(showPromoApplyLoadingCommand);
  }

  @Override
  public void updatePromoeventsView(List<PromoModel> events) {
    UpdatePromoEventsViewCommand updatePromoEventsViewCommand = new UpdatePromoEventsViewCommand(events);
    // updatePromoeventsView and renderPromoEvents take the same list type but are separate
    // replacement groups, so after reattaching a view can receive both, each with its latest list.
    viewCommands.beforeApply(updatePromoEventsViewCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.updatePromoeventsView(events);
    }

    viewCommands.afterApply(updatePromoEventsViewCommand);
  }

  @Override
  public void showLoading(boolean loading) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.showLoading(loading);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void updatePartialBonusesView(BonusesCartModel bonuses) {
    UpdatePartialBonusesViewCommand updatePartialBonusesViewCommand = new UpdatePartialBonusesViewCommand(bonuses);
    // AddToEndSingleStrategy moves this command to the end of the queue on each call, so replay
    // order follows the most recent calls, not the first ones.
    viewCommands.beforeApply(updatePartialBonusesViewCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.updatePartialBonusesView(bonuses);
    }

    viewCommands.afterApply(updatePartialBonusesViewCommand);
  }

  @Override
  public void showPromoConfirmation(int type, int code) {
    // Two calls while detached queue two confirmations, because OneExecutionStateStrategy does not
    // drop earlier ones; an attaching view then sees both, in call order, and each is removed
    // after it runs.
    ShowPromoConfirmationCommand showPromoConfirmationCommand = new ShowPromoConfirmationCommand(type, code);
    viewCommands.beforeApply(showPromoConfirmationCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.showPromoConfirmation(type, code);
    }

    viewCommands.afterApply(showPromoConfirmationCommand);
  }

  @Override
  public void setPromocodesChecked(boolean checked) {
    SetPromocodesCheckedCommand setPromocodesCheckedCommand = new SetPromocodesCheckedCommand(checked);
    // The tag is shared with setBonusesChecked under AddToEndSingleTagStrategy, so the queue holds
    // only the newer of the two calls. Example: setBonusesChecked(true) then
    // setPromocodesChecked(false) while detached replays just setPromocodesChecked(false).
    viewCommands.beforeApply(setPromocodesCheckedCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.setPromocodesChecked(checked);
    }

    viewCommands.afterApply(setPromocodesCheckedCommand);
  }

  @Override
  public void renderPromoEvents(List<PromoModel> events) {
    RenderPromoEventsCommand renderPromoEventsCommand = new RenderPromoEventsCommand(events);
    viewCommands.beforeApply(renderPromoEventsCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.renderPromoEvents(events);
    }

    viewCommands.afterApply(renderPromoEventsCommand);
  }

  @Override
  public void showError(String message) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
    // SkipStrategy: an error message sent while no view is attached is not stored and never shown.
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.showError(message);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void updateInputStroke(boolean inputStroke) {
    UpdateInputStrokeCommand updateInputStrokeCommand = new UpdateInputStrokeCommand(inputStroke);
    // The latest input stroke flag is kept so a reattached view restores it.
    viewCommands.beforeApply(updateInputStrokeCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.updateInputStroke(inputStroke);
    }

    viewCommands.afterApply(updateInputStrokeCommand);
  }

  @Override
  public void showDialogPromoEvent(PromoModel event, boolean hasBonusProgram) {
    ShowDialogPromoEventCommand showDialogPromoEventCommand = new ShowDialogPromoEventCommand(event, hasBonusProgram);
    // event and hasBonusProgram are captured together, so a delayed replay shows the dialog with
    // the flag from the original call.
    viewCommands.beforeApply(showDialogPromoEventCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.showDialogPromoEvent(event, hasBonusProgram);
    }

    viewCommands.afterApply(showDialogPromoEventCommand);
  }

  @Override
  public void showToastSuccessApplyPromo() {
    ShowToastSuccessApplyPromoCommand showToastSuccessApplyPromoCommand = new ShowToastSuccessApplyPromoCommand();
    // Takes no arguments; each call is a separate one-shot command, so the toast shows once per
    // call, including calls made while detached.
    viewCommands.beforeApply(showToastSuccessApplyPromoCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.showToastSuccessApplyPromo();
    }

    viewCommands.afterApply(showToastSuccessApplyPromoCommand);
  }

  @Override
  public void setBonusesChecked(boolean checked) {
    SetBonusesCheckedCommand setBonusesCheckedCommand = new SetBonusesCheckedCommand(checked);
    viewCommands.beforeApply(setBonusesCheckedCommand);

    if (hasNotView()) {
      return;
    }

    for (PromoView view : views) {
      view.setBonusesChecked(checked);
    }

    viewCommands.afterApply(setBonusesCheckedCommand);
  }

  public class UpdatePartialBonusesViewCommand extends ViewCommand<PromoView> {
    public final BonusesCartModel bonuses;

    UpdatePartialBonusesViewCommand(BonusesCartModel bonuses) {
      // Replaced on every call, so only the most recent BonusesCartModel is replayed; it is stored
      // as given, with no null check.
      super("updatePartialBonusesView", AddToEndSingleStrategy.class);
      this.bonuses = bonuses;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.updatePartialBonusesView(bonuses);
    }
  }

  public class ShowBonusesPartialPaymentDialogCommand extends ViewCommand<PromoView> {
    public final PartialPaymentDialog.PartialPaymentModel dialogData;

    ShowBonusesPartialPaymentDialogCommand(PartialPaymentDialog.PartialPaymentModel dialogData) {
      super("showBonusesPartialPaymentDialog", OneExecutionStateStrategy.class);
      this.dialogData = dialogData;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showBonusesPartialPaymentDialog(dialogData);
    }
  }

  public class SetBonusesCheckedCommand extends ViewCommand<PromoView> {
    public final boolean checked;

    SetBonusesCheckedCommand(boolean checked) {
      // The tag is not this method's name but a string also used by SetPromocodesCheckedCommand;
      // AddToEndSingleTagStrategy matches on that tag, which is what ties the two together.
      super("SeparateBonusesAndPromocodesView.TAG.SetChecked", AddToEndSingleTagStrategy.class);
      this.checked = checked;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.setBonusesChecked(checked);
    }
  }

  public class UpdatePromoEventsViewCommand extends ViewCommand<PromoView> {
    public final List<PromoModel> events;

    UpdatePromoEventsViewCommand(List<PromoModel> events) {
      super("updatePromoeventsView", AddToEndSingleStrategy.class);
      this.events = events;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.updatePromoeventsView(events);
    }
  }

  public class SetPromocodesCheckedCommand extends ViewCommand<PromoView> {
    public final boolean checked;

    SetPromocodesCheckedCommand(boolean checked) {
      super("SeparateBonusesAndPromocodesView.TAG.SetChecked", AddToEndSingleTagStrategy.class);
      this.checked = checked;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.setPromocodesChecked(checked);
    }
  }

  public class ShowPromoConfirmationCommand extends ViewCommand<PromoView> {
    public final int type;
    public final int code;

    ShowPromoConfirmationCommand(int type, int code) {
      // type and code are passed back unchanged; nothing here checks their range.
      super("showPromoConfirmation", OneExecutionStateStrategy.class);
      this.type = type;
      this.code = code;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showPromoConfirmation(type, code);
    }
  }

  public class ShowDialogPromoEventCommand extends ViewCommand<PromoView> {
    public final PromoModel event;
    public final boolean hasBonusProgram;

    ShowDialogPromoEventCommand(PromoModel event, boolean hasBonusProgram) {
      super("showDialogPromoEvent", OneExecutionStateStrategy.class);
      this.event = event;
      this.hasBonusProgram = hasBonusProgram;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showDialogPromoEvent(event, hasBonusProgram);
    }
  }

  public class ShowToastSuccessApplyPromoCommand extends ViewCommand<PromoView> {
    ShowToastSuccessApplyPromoCommand() {
      // After apply runs once from the queue, the strategy drops the command, so attaching a
      // second time does not repeat the toast.
      super("showToastSuccessApplyPromo", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showToastSuccessApplyPromo();
    }
  }

  public class RenderPromoEventsCommand extends ViewCommand<PromoView> {
    public final List<PromoModel> events;

    RenderPromoEventsCommand(List<PromoModel> events) {
      super("renderPromoEvents", AddToEndSingleStrategy.class);
      // Replay order example: renderPromoEvents(a), updatePartialBonusesView(b),
      // renderPromoEvents(c) while detached leave the queue as b then c, so the view gets the
      // bonuses before the events.
      this.events = events;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.renderPromoEvents(events);
    }
  }

  public class UpdateInputStrokeCommand extends ViewCommand<PromoView> {
    public final boolean inputStroke;

    UpdateInputStrokeCommand(boolean inputStroke) {
      super("updateInputStroke", AddToEndSingleStrategy.class);
      this.inputStroke = inputStroke;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.updateInputStroke(inputStroke);
    }
  }

  public class ShowPromoApplyLoadingCommand extends ViewCommand<PromoView> {
    public final boolean loading;

    ShowPromoApplyLoadingCommand(boolean loading) {
      super("showPromoApplyLoading", AddToEndSingleStrategy.class);
      // loading is replayed as last set; a view that reattaches after showPromoApplyLoading(false)
      // gets false, not the earlier true.
      this.loading = loading;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showPromoApplyLoading(loading);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<PromoView> {
    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showLoading(loading);
    }
  }

  public class ShowErrorCommand extends ViewCommand<PromoView> {
    public final String message;

    ShowErrorCommand(String message) {
      super("showError", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showError(message);
    }
  }
}
