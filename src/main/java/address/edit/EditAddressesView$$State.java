/*
 * Sits between a Moxy presenter and the EditAddressesView instances attached to it. Each view
 * method wraps its arguments in a ViewCommand and lets the command queue record it through
 * beforeApply. It then forwards the call to every attached view and finishes with afterApply. The
 * command's strategy decides what happens when no view is attached: SkipStrategy commands are
 * dropped, and OneExecutionStateStrategy commands stay queued and are replayed once to the next
 * view that attaches. The nested command classes keep the arguments so that a replay can make the
 * same view call later.
 */
package address.edit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditError;

public class EditAddressesView$$State extends MvpViewState<EditAddressesView> implements EditAddressesView {
  /**
   * Uses SkipStrategy, so an error raised while no view is attached is lost and never replayed.
   */
  public class ShowThrowErrorCommand extends ViewCommand<EditAddressesView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(EditAddressesView mvpView) {
      mvpView.showError(this.error);
    }
  }

  /**
   * Uses OneExecutionStateStrategy, so an input error raised while the dialog is detached still
   * reaches the next attached view, but only once.
   */
  public class ShowInputErrorCommand extends ViewCommand<EditAddressesView> {
    public final AddressEditError error;

    ShowInputErrorCommand(AddressEditError error) {
      super("showInputError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(EditAddressesView mvpView) {
      mvpView.showInputError(this.error);
    }
  }

  /**
   * Takes no arguments. A save that completes while no view is attached is still delivered when a
   * view reattaches.
   */
  public class SuccessChangeAddressCommand extends ViewCommand<EditAddressesView> {
    SuccessChangeAddressCommand() {
      super("successChangeAddress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EditAddressesView mvpView) {
      mvpView.onAddressSaved();
    }
  }

  @Override
  public void showError(Throwable error) {
    ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
    // beforeApply runs before the attachment check, which is what allows a queued strategy to keep
    // the command for a later replay.
    this.viewCommands.beforeApply(command);
    if (!hasNotView()) {
      for (EditAddressesView view : this.views) {
        view.showError(error);
      }

      // Runs only after the attached views have received the call, so the strategy can drop a
      // one-shot command from the queue.
      this.viewCommands.afterApply(command);
    }
  }

  @Override // address.edit.EditAddressesView
  public void showInputError(AddressEditError error) {
    ShowInputErrorCommand command = new ShowInputErrorCommand(error);
    this.viewCommands.beforeApply(command);
    if (!hasNotView()) {
      for (EditAddressesView view : this.views) {
        view.showInputError(error);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override // address.edit.EditAddressesView
  public void onAddressSaved() {
    SuccessChangeAddressCommand command = new SuccessChangeAddressCommand();
    this.viewCommands.beforeApply(command);
    if (!hasNotView()) {
      for (EditAddressesView view : this.views) {
        view.onAddressSaved();
      }

      this.viewCommands.afterApply(command);
    }
  }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        // This early return behaves the same as the if-block form in the methods above: with no
        // view attached, afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (EditAddressesView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<EditAddressesView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(EditAddressesView mvpView) {
            mvpView.showDefaultError();
        }
    }
    @Override
    public void showMessage(int messageResId) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EditAddressesView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Carries the int overload of showMessage. The String overload has its own class,
     * ShowMessage2Command, but uses the same tag.
     */
    public class ShowMessageCommand extends ViewCommand<EditAddressesView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EditAddressesView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }
    @Override
    public void showMessage(String message) {
        ShowMessage2Command showMessage2Command = new ShowMessage2Command(message);
        viewCommands.beforeApply(showMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (EditAddressesView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<EditAddressesView> {
        public final String message;

        ShowMessage2Command(String message) {
            // Shares the tag showMessage with ShowMessageCommand, so only the command class tells
            // the two overloads apart.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditAddressesView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
