/*
 * Passes showThrowError calls to every attached ErrorView through the Moxy command queue; its
 * SkipStrategy command is not stored, so only views attached at the moment of the call see the
 * error.
 */
package app.home.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class ErrorViewState extends MvpViewState<ErrorView> implements ErrorView {

  @Override
  public void showThrowError(Throwable e) {
    ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(e);
    viewCommands.beforeApply(showThrowErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (ErrorView view : views) {
      view.showThrowError(e);
    }

    // Reached only when at least one view received the error; the skip strategy has nothing to
    // remove.
    viewCommands.afterApply(showThrowErrorCommand);
  }

  public class ShowThrowErrorCommand extends ViewCommand<ErrorView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(ErrorView mvpView) {
      mvpView.showThrowError(error);
    }
  }
}
