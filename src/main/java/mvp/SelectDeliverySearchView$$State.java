package mvp;

import app.address.AddressModel;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records SelectDeliverySearchView commands and replays them to views that attach, as each method's strategy says.
 */
public class SelectDeliverySearchView$$State extends MvpViewState<SelectDeliverySearchView> implements SelectDeliverySearchView {
    /**
     * Each call is recorded before the view check, so with no view attached the command's strategy
     * alone decides whether it is kept for later.
     */
    @Override
    public void showAddresses(List<? extends AddressModel> addresses) {
        ShowAddressesCommand showAddressesCommand = new ShowAddressesCommand(addresses);
        viewCommands.beforeApply(showAddressesCommand);

        // With no view the method returns before afterApply. Under SkipStrategy nothing is left
        // behind.
        if (hasNotView()) {
            return;
        }

        for (SelectDeliverySearchView view : views) {
            view.showAddresses(addresses);
        }

        viewCommands.afterApply(showAddressesCommand);
    }

    /**
     * The newest address list replaces any earlier one and is replayed to each view that attaches.
     */
    public class ShowAddressesCommand extends ViewCommand<SelectDeliverySearchView> {
        public final List<? extends AddressModel> addresses;

        ShowAddressesCommand(List<? extends AddressModel> addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
            mvpView.showAddresses(addresses);
        }
    }
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectDeliverySearchView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    /**
     * SkipStrategy never stores the command. The error reaches only the views attached at that
     * moment and is lost if there are none. The same holds for both showMessage calls and
     * showError below.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<SelectDeliverySearchView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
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

        for (SelectDeliverySearchView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<SelectDeliverySearchView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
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

        for (SelectDeliverySearchView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<SelectDeliverySearchView> {
        public final String message;

        ShowMessage2Command(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
            mvpView.showMessage(message);
        }
    }
    @Override
    public void showError(Throwable e) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectDeliverySearchView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<SelectDeliverySearchView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SelectDeliverySearchView mvpView) {
            mvpView.showError(e);
        }
    }
}
