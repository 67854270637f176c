package app.sort.ui;

import app.shop.CatalogSortModel;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Keeps the SortView calls as commands and replays them to a view that attaches. */
public class SortView$$State extends MvpViewState<SortView> implements SortView {

  @Override
  public void showSortModels(List<CatalogSortModel> sortLabels, CatalogSortModel selected) {
    ShowSortModelsCommand showSortModelsCommand = new ShowSortModelsCommand(sortLabels, selected);
    // Queued before the view check, so with no view attached the strategy still keeps the call for
    // a view that attaches later.
    viewCommands.beforeApply(showSortModelsCommand);

    if (hasNotView()) {
      return;
    }

    for (SortView view : views) {
      view.showSortModels(sortLabels, selected);
    }

    // Lets the strategy drop one-shot commands once the views have run them.
    viewCommands.afterApply(showSortModelsCommand);
  }

  @Override
  public void closeSortDialog() {
    CloseSortDialogCommand closeSortDialogCommand = new CloseSortDialogCommand();
    viewCommands.beforeApply(closeSortDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (SortView view : views) {
      view.closeSortDialog();
    }

    viewCommands.afterApply(closeSortDialogCommand);
  }

  @Override
  public void showDefaultError() {
    ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
    viewCommands.beforeApply(showDefaultErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (SortView view : views) {
      view.showDefaultError();
    }

    viewCommands.afterApply(showDefaultErrorCommand);
  }

  @Override
  public void showMessage(int messageResId) {
    ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
    viewCommands.beforeApply(showMessageCommand);

    if (hasNotView()) {
      return;
    }

    for (SortView view : views) {
      view.showMessage(messageResId);
    }

    viewCommands.afterApply(showMessageCommand);
  }

  @Override
  public void showMessage(String message) {
    ShowMessage1Command showMessage1Command = new ShowMessage1Command(message);
    viewCommands.beforeApply(showMessage1Command);

    if (hasNotView()) {
      return;
    }

    for (SortView view : views) {
      view.showMessage(message);
    }

    viewCommands.afterApply(showMessage1Command);
  }

  @Override
  public void showError(Throwable e) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (SortView view : views) {
      view.showError(e);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  public class ShowSortModelsCommand extends ViewCommand<SortView> {
    public final List<CatalogSortModel> sortLabels;
    public final CatalogSortModel selected;

    ShowSortModelsCommand(List<CatalogSortModel> sortLabels, CatalogSortModel selected) {
      // AddToEndSingle: the latest models and selection replace earlier ones and are replayed on
      // every attach.
      super("showSortModels", AddToEndSingleStrategy.class);
      this.sortLabels = sortLabels;
      this.selected = selected;
    }

    @Override
    public void apply(SortView mvpView) {
      mvpView.showSortModels(sortLabels, selected);
    }
  }

  public class CloseSortDialogCommand extends ViewCommand<SortView> {

    CloseSortDialogCommand() {
      // OneExecution: runs once, on the next attached view if none is attached now, then is
      // dropped, so a reattached view isn't closed again.
      super("closeSortDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SortView mvpView) {
      mvpView.closeSortDialog();
    }
  }

  public class ShowDefaultErrorCommand extends ViewCommand<SortView> {

    ShowDefaultErrorCommand() {
      // Errors are one-shot too, so a reattached view doesn't show them again.
      super("showDefaultError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SortView mvpView) {
      mvpView.showDefaultError();
    }
  }

  public class ShowMessageCommand extends ViewCommand<SortView> {
    public final int messageResId;

    ShowMessageCommand(int messageResId) {
      // Messages likewise run once and are not replayed.
      super("showMessage", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(SortView mvpView) {
      mvpView.showMessage(messageResId);
    }
  }

  public class ShowMessage1Command extends ViewCommand<SortView> {
    public final String message;

    ShowMessage1Command(String message) {
      // The String overload needs its own command class; its tag is the same method name.
      super("showMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(SortView mvpView) {
      mvpView.showMessage(message);
    }
  }

  public class ShowErrorCommand extends ViewCommand<SortView> {
    public final Throwable e;

    ShowErrorCommand(Throwable e) {
      super("showError", OneExecutionStateStrategy.class);
      // The Throwable is held until a view runs the command.
      this.e = e;
    }

    @Override
    public void apply(SortView mvpView) {
      mvpView.showError(e);
    }
  }
}
