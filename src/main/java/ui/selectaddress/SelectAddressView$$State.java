package ui.selectaddress;

import app.catalog.CityModel;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records SelectAddressView commands and replays them to views that attach, as each method's strategy says.
 */
public class SelectAddressView$$State extends MvpViewState<SelectAddressView> implements SelectAddressView {
    /**
     * The command is recorded before the view check, so per its strategy a later view may still
     * get it. With no view, afterApply is skipped.
     */
    @Override
    public void showAddresses(List<CityModel> addresses) {
        ShowAddressesCommand showAddressesCommand = new ShowAddressesCommand(addresses);
        viewCommands.beforeApply(showAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showAddresses(addresses);
        }

        // afterApply lets a one-execution command be dropped once it has run.
        viewCommands.afterApply(showAddressesCommand);
    }

    /**
     * Only the latest address list is kept and replayed.
     */
    public class ShowAddressesCommand extends ViewCommand<SelectAddressView> {
        public final List<CityModel> addresses;

        ShowAddressesCommand(List<CityModel> addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showAddresses(addresses);
        }
    }
    @Override
    public void showSelectedAddress(int selectedAddressId) {
        ShowSelectedAddressCommand showSelectedAddressCommand = new ShowSelectedAddressCommand(selectedAddressId);
        viewCommands.beforeApply(showSelectedAddressCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showSelectedAddress(selectedAddressId);
        }

        viewCommands.afterApply(showSelectedAddressCommand);
    }

    /**
     * The last selected id is replayed, so a recreated view marks the same address.
     */
    public class ShowSelectedAddressCommand extends ViewCommand<SelectAddressView> {
        public final int selectedAddressId;

        ShowSelectedAddressCommand(int selectedAddressId) {
            super("showSelectedAddress", AddToEndSingleStrategy.class);
            this.selectedAddressId = selectedAddressId;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showSelectedAddress(selectedAddressId);
        }
    }
    @Override
    public void hideDialog() {
        HideDialogCommand hideDialogCommand = new HideDialogCommand();
        viewCommands.beforeApply(hideDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.hideDialog();
        }

        viewCommands.afterApply(hideDialogCommand);
    }

    /**
     * Runs once: it waits for a view if none is attached, then is dropped so a recreated view is
     * not closed again.
     */
    public class HideDialogCommand extends ViewCommand<SelectAddressView> {

        HideDialogCommand() {
            super("hideDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.hideDialog();
        }
    }
    @Override
    public void showMessageResource(int messageRes) {
        ShowMessageResourceCommand showMessageResourceCommand = new ShowMessageResourceCommand(messageRes);
        viewCommands.beforeApply(showMessageResourceCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showMessageResource(messageRes);
        }

        viewCommands.afterApply(showMessageResourceCommand);
    }

    /**
     * Unlike showMessage, a resource message sent with no view attached waits and is shown once on
     * attach.
     */
    public class ShowMessageResourceCommand extends ViewCommand<SelectAddressView> {
        public final int messageRes;

        ShowMessageResourceCommand(int messageRes) {
            super("showMessageResource", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showMessageResource(messageRes);
        }
    }
    @Override
    public void setRefreshing(boolean isRefreshing) {
        SetRefreshingCommand setRefreshingCommand = new SetRefreshingCommand(isRefreshing);
        viewCommands.beforeApply(setRefreshingCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setRefreshing(isRefreshing);
        }

        viewCommands.afterApply(setRefreshingCommand);
    }

    /**
     * Not replayed after it has run, so a view recreated mid-refresh gets no true back from here.
     */
    public class SetRefreshingCommand extends ViewCommand<SelectAddressView> {
        public final boolean isRefreshing;

        SetRefreshingCommand(boolean isRefreshing) {
            super("setRefreshing", OneExecutionStateStrategy.class);
            this.isRefreshing = isRefreshing;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setRefreshing(isRefreshing);
        }
    }
    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(loading);
        // With no view attached, this value is held until one attaches, then used once.
        viewCommands.beforeApply(setLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(setLoadingCommand);
    }

    /**
     * Same as setRefreshing; only showProgress is kept for replay.
     */
    public class SetLoadingCommand extends ViewCommand<SelectAddressView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            super("setLoading", OneExecutionStateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setLoading(loading);
        }
    }
    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        // Recorded even with no view, so progress set now is shown on the next attach.
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * The last progress value is replayed, as ProgressView declares.
     */
    public class ShowProgressCommand extends ViewCommand<SelectAddressView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showProgress(show);
        }
    }
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    /**
     * Never stored, so with no view attached at the call this error is lost.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<SelectAddressView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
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

        for (SelectAddressView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Dropped if no view is attached, unlike on the cart screen, which replays messages.
     */
    public class ShowMessageCommand extends ViewCommand<SelectAddressView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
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

        for (SelectAddressView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    /**
     * A separate class from ShowMessageCommand because the overloads share the name showMessage.
     */
    public class ShowMessage2Command extends ViewCommand<SelectAddressView> {
        public final String message;

        ShowMessage2Command(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showMessage(message);
        }
    }
    @Override
    public void showError(Throwable e) {
        // Skip never stores the command, so the throwable is not kept beyond this call.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Skip, as ErrorView declares, so a passing error is not shown again.
     */
    public class ShowErrorCommand extends ViewCommand<SelectAddressView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showError(e);
        }
    }
    @Override
    public void showFatalError(Throwable e) {
        // A null error is recorded like any other and replaces the stored fatal error.
        ShowFatalErrorCommand showFatalErrorCommand = new ShowFatalErrorCommand(e);
        viewCommands.beforeApply(showFatalErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showFatalError(e);
        }

        viewCommands.afterApply(showFatalErrorCommand);
    }

    /**
     * Only the latest fatal error is kept for replay, so it stays shown after the view is
     * recreated.
     */
    public class ShowFatalErrorCommand extends ViewCommand<SelectAddressView> {
        public final Throwable e;

        ShowFatalErrorCommand(Throwable e) {
            super("showFatalError", AddToEndSingleStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showFatalError(e);
        }
    }
}
