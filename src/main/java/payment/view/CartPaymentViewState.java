/*
 * Forwards checkout calls to attached CheckoutView instances through the Moxy command queue and
 * decides, per command, what a view that attaches later receives. Each method creates the command,
 * passes it to viewCommands.beforeApply, and returns if no view is attached; otherwise it calls
 * each view, then afterApply. The progress flag and the payment type lists are kept as the latest
 * state, and the payment method choice is a one-shot command. Errors and messages are dropped when
 * no view is attached.
 */
package payment.view;

import app.catalog.PaymentItem;
import app.catalog.PaymentTypeModel;

import app.shop.OrderType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CartPaymentViewState extends MvpViewState<CheckoutView> implements CheckoutView {

  @Override
  public void showProgress(boolean loading) {
    // The command class is named for loading but is tagged and replayed as showProgress.
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (CheckoutView view : views) {
      view.showProgress(loading);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showPaymentMethod(PaymentTypeModel request, OrderType.Mode options) {
    // SubmitCommand is one-shot under OneExecutionStateStrategy: a call made while detached waits
    // in the queue, reaches the first view to attach once, then is removed; request and options
    // travel together.
    SubmitCommand submitCommand = new SubmitCommand(request, options);
    viewCommands.beforeApply(submitCommand);

    if (hasNotView()) {
      return;
    }

    for (CheckoutView view : views) {
      view.showPaymentMethod(request, options);
    }

    viewCommands.afterApply(submitCommand);
  }

  @Override
  public void showPaymentTypes(List<? extends PaymentItem> paymentTypes, List<Integer> selectedIds) {
    // Queue order example: showProgress(true), showPaymentTypes(a, [1]), showPaymentTypes(b, [2]),
    // showProgress(false) while detached leave the queue as payment types b with [2], then
    // progress false. Each AddToEndSingleStrategy call removes the older command of its class and
    // appends the new one, and an attaching view gets them in that order.
    UpdatePaymentTypesCommand updatePaymentTypesCommand = new UpdatePaymentTypesCommand(paymentTypes, selectedIds);
    viewCommands.beforeApply(updatePaymentTypesCommand);

    if (hasNotView()) {
      return;
    }

    for (CheckoutView view : views) {
      view.showPaymentTypes(paymentTypes, selectedIds);
    }

    viewCommands.afterApply(updatePaymentTypesCommand);
  }

  @Override
  public void showError(Throwable e) {
    // Skipped: an error passed while no view is attached is not stored.
    ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(e);
    viewCommands.beforeApply(showThrowErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (CheckoutView view : views) {
      view.showError(e);
    }

    viewCommands.afterApply(showThrowErrorCommand);
  }

  public class UpdatePaymentTypesCommand extends ViewCommand<CheckoutView> {
    /**
     * The wildcard lets a list of any PaymentItem subtype be stored; selectedIds is kept beside it
     * so both reach the view from the same call.
     */
    public final List<? extends PaymentItem> paymentTypes;
    public final List<Integer> selectedIds;

    UpdatePaymentTypesCommand(List<? extends PaymentItem> paymentTypes, List<Integer> selectedIds) {
      super("showPaymentTypes", AddToEndSingleStrategy.class);
      this.paymentTypes = paymentTypes;
      this.selectedIds = selectedIds;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showPaymentTypes(paymentTypes, selectedIds);
    }
  }

  public class SubmitCommand extends ViewCommand<CheckoutView> {
    public final PaymentTypeModel request;
    public final OrderType.Mode options;

    SubmitCommand(PaymentTypeModel request, OrderType.Mode options) {
      super("showPaymentMethod", OneExecutionStateStrategy.class);
      this.request = request;
      this.options = options;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showPaymentMethod(request, options);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CheckoutView> {
    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
      super("showProgress", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showProgress(loading);
    }
  }

  public class ShowThrowErrorCommand extends ViewCommand<CheckoutView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      super("showError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showError(error);
    }
  }

  @Override
  public void showDefaultError() {
    ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
    // beforeApply runs before the view check, but SkipStrategy adds nothing, so the default error
    // is lost without a view.
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (CheckoutView view : views) {
      view.showDefaultError();
    }
    viewCommands.afterApply(command);
  }

  public class ShowDefaultErrorCommand extends ViewCommand<CheckoutView> {
    ShowDefaultErrorCommand() {
      super("showDefaultError", SkipStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showDefaultError();
    }
  }

  @Override
  public void showMessage(int messageResId) {
    ShowMessageResCommand command = new ShowMessageResCommand(messageResId);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (CheckoutView view : views) {
      view.showMessage(messageResId);
    }
    viewCommands.afterApply(command);
  }

  public class ShowMessageResCommand extends ViewCommand<CheckoutView> {
    public final int messageResId;

    ShowMessageResCommand(int messageResId) {
      // Same showMessage tag as the String overload; neither is queued, so they never replace each
      // other.
      super("showMessage", SkipStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showMessage(messageResId);
    }
  }

  @Override
  public void showMessage(String message) {
    ShowMessageCommand command = new ShowMessageCommand(message);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (CheckoutView view : views) {
      view.showMessage(message);
    }
    viewCommands.afterApply(command);
  }

  public class ShowMessageCommand extends ViewCommand<CheckoutView> {
    public final String message;

    ShowMessageCommand(String message) {
      // The message string is passed to each view unchanged; a null message reaches the views as
      // null.
      super("showMessage", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showMessage(message);
    }
  }
}
