/*
 * Forwards payment screen calls to attached PaymentView instances through the Moxy command queue.
 * Each method wraps its arguments in a command, lets viewCommands.beforeApply apply the command's
 * strategy, and returns if no view is attached; otherwise it calls each view, then afterApply.
 * Loading show and hide are one-shot commands, the rating is kept as the latest state, and errors
 * and messages are skipped when no view is attached. Several command class names differ from the
 * method they carry; the tag and apply of each match the method that creates it.
 */
package payment.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CartChangeViewState extends MvpViewState<PaymentView> implements PaymentView {

  @Override
  public void showDefaultError() {
    ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
    viewCommands.beforeApply(showDefaultErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (PaymentView view : views) {
      view.showDefaultError();
    }

    viewCommands.afterApply(showDefaultErrorCommand);
  }

  @Override
  public void showLoading() {
    // Example: showLoading() then hideLoading() while detached queues both one-shot commands. On
    // attach the view runs showLoading then hideLoading in that order and both leave the queue, so
    // the view ends with loading hidden.
    SuccessSetChangeCommand successSetChangeCommand = new SuccessSetChangeCommand();
    viewCommands.beforeApply(successSetChangeCommand);

    if (hasNotView()) {
      return;
    }

    for (PaymentView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(successSetChangeCommand);
  }

  @Override
  public void hideLoading() {
    // The command created here replays hideLoading, the same call made on the views below.
    ExitCommand exitCommand = new ExitCommand();
    viewCommands.beforeApply(exitCommand);

    if (hasNotView()) {
      return;
    }

    for (PaymentView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(exitCommand);
  }

  @Override
  public void showRating(float change, List<Integer> ids) {
    // showRating uses AddToEndSingleStrategy: a newer call replaces the queued one, so change and
    // ids are always replayed as a pair from the same call. Example: showRating(4.5f, [1, 2]) then
    // showRating(3.0f, [7]) while detached replays only 3.0f with [7].
    ShowChangeCommand showChangeCommand = new ShowChangeCommand(change, ids);
    viewCommands.beforeApply(showChangeCommand);

    if (hasNotView()) {
      return;
    }

    for (PaymentView view : views) {
      view.showRating(change, ids);
    }

    viewCommands.afterApply(showChangeCommand);
  }

  public class SuccessSetChangeCommand extends ViewCommand<PaymentView> {
    SuccessSetChangeCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showLoading();
    }
  }

  public class ShowChangeCommand extends ViewCommand<PaymentView> {
    public final float change;
    public final List<Integer> ids;

    ShowChangeCommand(float change, List<Integer> ids) {
      // The tag is showRating, matching the method rather than the class name ShowChangeCommand.
      super("showRating", AddToEndSingleStrategy.class);
      this.change = change;
      this.ids = ids;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showRating(change, ids);
    }
  }

  public class ExitCommand extends ViewCommand<PaymentView> {
    ExitCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class ShowDefaultErrorCommand extends ViewCommand<PaymentView> {
    ShowDefaultErrorCommand() {
      // SkipStrategy: a default error raised with no view attached is neither stored nor shown
      // later.
      super("showDefaultError", SkipStrategy.class);
    }

    @Override
    public void apply(PaymentView mvpView) {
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
    for (PaymentView view : views) {
      view.showMessage(messageResId);
    }
    viewCommands.afterApply(command);
  }

  public class ShowMessageResCommand extends ViewCommand<PaymentView> {
    public final int messageResId;

    ShowMessageResCommand(int messageResId) {
      // Shares the showMessage tag with the String overload; skipped commands are never queued, so
      // the tag matches nothing.
      super("showMessage", SkipStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(PaymentView mvpView) {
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
    for (PaymentView view : views) {
      view.showMessage(message);
    }
    viewCommands.afterApply(command);
  }

  public class ShowMessageCommand extends ViewCommand<PaymentView> {
    public final String message;

    ShowMessageCommand(String message) {
      super("showMessage", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showMessage(message);
    }
  }

  @Override
  public void showError(Throwable e) {
    // The Throwable is handed straight to each view; like the other skipped commands it is lost if
    // no view is attached.
    ShowThrowableCommand command = new ShowThrowableCommand(e);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (PaymentView view : views) {
      view.showError(e);
    }
    viewCommands.afterApply(command);
  }

  public class ShowThrowableCommand extends ViewCommand<PaymentView> {
    public final Throwable e;

    ShowThrowableCommand(Throwable e) {
      super("showError", SkipStrategy.class);
      this.e = e;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showError(e);
    }
  }
}
