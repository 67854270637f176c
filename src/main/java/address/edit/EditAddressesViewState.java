package address.edit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditError;

public class EditAddressesViewState extends MvpViewState<EditAddressesView> implements EditAddressesView {
  /**
   * Uses SkipStrategy, so the error reaches only the views attached now and is not replayed to a
   * view that attaches later.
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
   * Uses OneExecutionStateStrategy. The input error is kept until a view receives it once, then
   * dropped.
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
   * Success is also delivered once, so a recreated view does not react to the same address change
   * again.
   */
  public class SuccessChangeAddressCommand extends ViewCommand<EditAddressesView> {
    SuccessChangeAddressCommand() {
      super("successChangeAddress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EditAddressesView mvpView) {
      mvpView.onChangeAddressSuccess();
    }
  }

  @Override
  public void showError(Throwable error) {
    EditAddressesViewState.ShowThrowErrorCommand command = new EditAddressesViewState.ShowThrowErrorCommand(error);
    // beforeApply records the command under its strategy even with no view attached. This is what
    // lets OneExecution commands wait for a later view.
    this.viewCommands.beforeApply(command);
    if (!hasNotView()) {
      for (EditAddressesView view : this.views) {
        view.showError(error);
      }

      // afterApply runs only after real delivery. With no views attached, it is skipped and the
      // strategy's pending state stays as set by beforeApply.
      this.viewCommands.afterApply(command);
    }
  }

  @Override // address.edit.EditAddressesView
  public void showInputError(AddressEditError error) {
    EditAddressesViewState.ShowInputErrorCommand command = new EditAddressesViewState.ShowInputErrorCommand(error);
    this.viewCommands.beforeApply(command);
    if (!hasNotView()) {
      for (EditAddressesView view : this.views) {
        view.showInputError(error);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override // address.edit.EditAddressesView
  public void onChangeAddressSuccess() {
    EditAddressesViewState.SuccessChangeAddressCommand command = new EditAddressesViewState.SuccessChangeAddressCommand();
    this.viewCommands.beforeApply(command);
    if (!hasNotView()) {
      for (EditAddressesView view : this.views) {
        view.onChangeAddressSuccess();
      }

      this.viewCommands.afterApply(command);
    }
  }
}
