package savedaddresses;

import app.shop.Address;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records SavedAddressesView commands and replays them to views that attach, as each method's strategy says.
 */
public class SavedAddressesView$$State extends MvpViewState<SavedAddressesView> implements SavedAddressesView {
    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        // The command is recorded through its strategy before any view sees it, so a view that
        // attaches later gets it replayed.
        viewCommands.beforeApply(showProgressCommand);

        // With no view attached, the command stays only in the record.
        if (hasNotView()) {
            return;
        }

        for (SavedAddressesView view : views) {
            view.showProgress(show);
        }

        // Lets the strategy drop a command once it has run; a OneExecution command is removed
        // here.
        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<SavedAddressesView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            // AddToEndSingle keeps only the latest showProgress, at the end of the queue, so a
            // reattached view gets just the last state.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SavedAddressesView mvpView) {
            mvpView.showProgress(show);
        }
    }
    @Override
    public void showAddresses(List<Address> addresses, Integer position) {
        ShowAddressesCommand showAddressesCommand = new ShowAddressesCommand(addresses, position);
        viewCommands.beforeApply(showAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedAddressesView view : views) {
            view.showAddresses(addresses, position);
        }

        viewCommands.afterApply(showAddressesCommand);
    }

    public class ShowAddressesCommand extends ViewCommand<SavedAddressesView> {
        public final List<Address> addresses;
        public final Integer position;

        ShowAddressesCommand(List<Address> addresses, Integer position) {
            // Only the last list and position are kept for views that attach later.
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
            this.position = position;
        }

        @Override
        public void apply(SavedAddressesView mvpView) {
            mvpView.showAddresses(addresses, position);
        }
    }
    @Override
    public void notifyItemChanged(int position) {
        NotifyItemChangedCommand notifyItemChangedCommand = new NotifyItemChangedCommand(position);
        viewCommands.beforeApply(notifyItemChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedAddressesView view : views) {
            view.notifyItemChanged(position);
        }

        viewCommands.afterApply(notifyItemChangedCommand);
    }

    public class NotifyItemChangedCommand extends ViewCommand<SavedAddressesView> {
        public final int position;

        NotifyItemChangedCommand(int position) {
            // OneExecution keeps the command until one view has run it and then drops it, so a
            // redraw is not replayed on later attaches.
            super("notifyItemChanged", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SavedAddressesView mvpView) {
            mvpView.notifyItemChanged(position);
        }
    }
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedAddressesView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<SavedAddressesView> {

        ShowDefaultErrorCommand() {
            // With Skip the command is never recorded, so an error raised while no view is
            // attached is lost.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SavedAddressesView mvpView) {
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

        for (SavedAddressesView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<SavedAddressesView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            // This is Skip as well, and both showMessage overloads share the command tag
            // "showMessage".
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SavedAddressesView mvpView) {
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

        for (SavedAddressesView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<SavedAddressesView> {
        public final String message;

        ShowMessage2Command(String message) {
            // This is the String overload. Its class name differs from the int overload's command
            // class, while the tag is the same.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SavedAddressesView mvpView) {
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

        for (SavedAddressesView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<SavedAddressesView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // The throwable is handed to the views attached now and is not kept for later ones.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SavedAddressesView mvpView) {
            mvpView.showError(e);
        }
    }
}
