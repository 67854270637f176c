package sbp;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state of SbpPaymentView, in the shape Moxy generates it: each call is recorded through
 * its strategy before it reaches the attached views, so a view attached later replays it.
 */
public class SbpPaymentViewState extends MvpViewState<SbpPaymentView> implements SbpPaymentView {

    @Override
    public void showLoading(boolean visible) {
        ShowLoadingCommand command = new ShowLoadingCommand(visible);
        // The call is recorded through its strategy first, so a view that attaches later can still
        // receive it.
        viewCommands.beforeApply(command);
        // Without a view, the call lives only in the record, and only if its strategy keeps it.
        if (hasNotView()) return;
        for (SbpPaymentView view : views) {
            view.showLoading(visible);
        }
        // Lets the strategy clean up after the command has run.
        viewCommands.afterApply(command);
    }

    @Override
    public void showBanks(List<SbpMember> banks) {
        ShowBanksCommand command = new ShowBanksCommand(banks);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SbpPaymentView view : views) {
            view.showBanks(banks);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openPaymentApp(String url, String qrUrl, String bankInvoiceId, String intentUrl) {
        OpenPaymentAppCommand command = new OpenPaymentAppCommand(url, qrUrl, bankInvoiceId, intentUrl);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SbpPaymentView view : views) {
            view.openPaymentApp(url, qrUrl, bankInvoiceId, intentUrl);
        }
        // OneExecution drops the command here, so the bank app is not opened again for a view that
        // attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);
        // Calls with the Skip strategy return here without leaving any trace.
        if (hasNotView()) return;
        for (SbpPaymentView view : views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int messageResId) {
        ShowMessageResCommand command = new ShowMessageResCommand(messageResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SbpPaymentView view : views) {
            view.showMessage(messageResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SbpPaymentView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SbpPaymentView view : views) {
            view.showError(e);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<SbpPaymentView> {
        public final boolean visible;

        ShowLoadingCommand(boolean visible) {
            // With AddToEndSingle, only the latest loading state stays queued, moved to the end.
            super("showLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showLoading(visible);
        }
    }

    public class ShowBanksCommand extends ViewCommand<SbpPaymentView> {
        public final List<SbpMember> banks;

        ShowBanksCommand(List<SbpMember> banks) {
            // The same holds for the bank list: a later list replaces the queued one.
            super("showBanks", AddToEndSingleStrategy.class);
            this.banks = banks;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showBanks(banks);
        }
    }

    public class OpenPaymentAppCommand extends ViewCommand<SbpPaymentView> {
        public final String url;
        public final String qrUrl;
        public final String bankInvoiceId;
        public final String intentUrl;

        OpenPaymentAppCommand(String url, String qrUrl, String bankInvoiceId, String intentUrl) {
            // With OneExecution and no view attached, the command waits for the first view, runs
            // there once and is dropped.
            super("openPaymentApp", OneExecutionStateStrategy.class);
            this.url = url;
            this.qrUrl = qrUrl;
            this.bankInvoiceId = bankInvoiceId;
            this.intentUrl = intentUrl;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.openPaymentApp(url, qrUrl, bankInvoiceId, intentUrl);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<SbpPaymentView> {
        ShowDefaultErrorCommand() {
            // With Skip the command is not recorded, so without an attached view the default error
            // is lost.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowMessageResCommand extends ViewCommand<SbpPaymentView> {
        public final int messageResId;

        ShowMessageResCommand(int messageResId) {
            // This is Skip too, and it shares the tag "showMessage" with ShowMessageCommand.
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SbpPaymentView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SbpPaymentView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // The throwable reaches only the views attached at the time of the call.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showError(e);
        }
    }
}
