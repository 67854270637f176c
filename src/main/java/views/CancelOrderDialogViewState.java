package views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each CancelOrderView call as a Moxy command before passing it to the attached views;
 * each command's strategy decides what a view that attaches later gets replayed.
 */
public class CancelOrderDialogViewState extends MvpViewState<CancelOrderView> implements CancelOrderView {

    @Override
    public void setLoading(boolean value) {
        // Each call records a command before it reaches views; the strategy decides whether it is
        // kept for replay.
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(value);
        // beforeApply stores the command by its strategy, so a view that attaches later can still
        // get it.
        viewCommands.beforeApply(setLoadingCommand);

        // Returning here leaves the command recorded: a view that attaches later gets it replayed.
        if (hasNotView()) {
            return;
        }

        for (CancelOrderView view : views) {
            view.setLoading(value);
        }

        // afterApply lets one-shot strategies drop the command once it has run.
        viewCommands.afterApply(setLoadingCommand);
    }

    /**
     * AddToEndSingle keeps only the latest setLoading, so a re-attached view sees the current
     * loading state.
     */
    public class SetLoadingCommand extends ViewCommand<CancelOrderView> {
        public final boolean value;

        SetLoadingCommand(boolean value) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CancelOrderView mvpView) {
            mvpView.setLoading(value);
        }
    }

    @Override
    public void finish() {
        // One execution: finish runs once, either now or on the next attach, never twice.
        FinishCommand finishCommand = new FinishCommand();
        viewCommands.beforeApply(finishCommand);

        if (hasNotView()) {
            return;
        }

        for (CancelOrderView view : views) {
            view.finish();
        }

        viewCommands.afterApply(finishCommand);
    }

    public class FinishCommand extends ViewCommand<CancelOrderView> {
        FinishCommand() {
            // The strategy must match the annotation on CancelOrderView, which this class does not
            // read.
            super("finish", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CancelOrderView mvpView) {
            mvpView.finish();
        }
    }

    @Override
    public void showFinalMessage(float finalPrice, String phoneNumber) {
        // Kept by AddToEndSingle, so the final message survives a re-attach, such as after a
        // rotation.
        ShowFinalMessageCommand showFinalMessageCommand = new ShowFinalMessageCommand(finalPrice, phoneNumber);
        viewCommands.beforeApply(showFinalMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (CancelOrderView view : views) {
            view.showFinalMessage(finalPrice, phoneNumber);
        }

        viewCommands.afterApply(showFinalMessageCommand);
    }

    public class ShowFinalMessageCommand extends ViewCommand<CancelOrderView> {
        public final float finalPrice;
        public final String phoneNumber;

        ShowFinalMessageCommand(float finalPrice, String phoneNumber) {
            // Only the latest final message is kept; an earlier one is replaced.
            super("showFinalMessage", AddToEndSingleStrategy.class);
            this.finalPrice = finalPrice;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(CancelOrderView mvpView) {
            mvpView.showFinalMessage(finalPrice, phoneNumber);
        }
    }

    @Override
    public void showDefaultError() {
        // One execution: shown once, even if no view was attached when it was raised.
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CancelOrderView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CancelOrderView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CancelOrderView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showMessage(int messageResId) {
        // Message and error commands run once and are then dropped, so a re-attach does not show
        // them again.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (CancelOrderView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<CancelOrderView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(CancelOrderView mvpView) {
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

        for (CancelOrderView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<CancelOrderView> {
        public final String message;

        ShowMessage2Command(String message) {
            // Shares the tag "showMessage" with ShowMessageCommand; both run once and are then
            // dropped, so the shared tag merges nothing.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CancelOrderView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showError(Throwable e) {
        // The Throwable is held until the command runs, so it stays in memory while no view is
        // attached.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CancelOrderView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<CancelOrderView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(CancelOrderView mvpView) {
            mvpView.showError(e);
        }
    }
}
