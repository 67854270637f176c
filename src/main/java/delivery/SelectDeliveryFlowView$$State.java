package delivery;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records SelectDeliveryFlowView commands and replays them to views that attach, as each method's strategy says.
 */
public class SelectDeliveryFlowView$$State extends MvpViewState<SelectDeliveryFlowView> implements SelectDeliveryFlowView {
    @Override
    public void showSelectCity() {
        ShowSelectCityCommand showSelectCityCommand = new ShowSelectCityCommand();
        viewCommands.beforeApply(showSelectCityCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectDeliveryFlowView view : views) {
            view.showSelectCity();
        }

        viewCommands.afterApply(showSelectCityCommand);
    }

    public class ShowSelectCityCommand extends ViewCommand<SelectDeliveryFlowView> {

        ShowSelectCityCommand() {
            super("showSelectCity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            mvpView.showSelectCity();
        }
    }
    @Override
    public void openSelectDelivery() {
        OpenSelectDeliveryCommand openSelectDeliveryCommand = new OpenSelectDeliveryCommand();
        viewCommands.beforeApply(openSelectDeliveryCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectDeliveryFlowView view : views) {
            view.openSelectDelivery();
        }

        viewCommands.afterApply(openSelectDeliveryCommand);
    }

    public class OpenSelectDeliveryCommand extends ViewCommand<SelectDeliveryFlowView> {

        OpenSelectDeliveryCommand() {
            super("openSelectDelivery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            mvpView.openSelectDelivery();
        }
    }
    @Override
    public void showLoading(boolean visible) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(visible);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectDeliveryFlowView view : views) {
            view.showLoading(visible);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<SelectDeliveryFlowView> {
        public final boolean visible;

        ShowLoadingCommand(boolean visible) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            mvpView.showLoading(visible);
        }
    }
    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectDeliveryFlowView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<SelectDeliveryFlowView> {
        public final Throwable throwable;

        ShowErrorCommand(Throwable throwable) {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(SelectDeliveryFlowView mvpView) {
            mvpView.showError(throwable);
        }
    }
}
