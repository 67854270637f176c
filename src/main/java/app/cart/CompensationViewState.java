/*
 * Records each call on the compensation view as a Moxy command and forwards it to every attached
 * view, so a view that attaches later can be brought up to date. Each method builds its command,
 * hands it to viewCommands.beforeApply so the command's strategy decides whether to keep it, and
 * returns early when no view is attached. Otherwise it calls every view directly and then passes
 * the same command to afterApply. Loading and list state keep only their latest value, closing
 * runs once, and errors and messages are not stored at all.
 */
package app.cart;

import app.shop.Compensation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CompensationViewState extends MvpViewState<CompensationView> implements CompensationView {

    /**
     * Show loading
     */
    public class ShowLoadingCommand extends ViewCommand<CompensationView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // AddToEndSingleStrategy keeps only the newest command with this tag. For example, if
            // showLoading(true) is followed by showLoading(false), a view that attaches afterwards
            // is replayed only false.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(CompensationView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        // This must run before the early return below. Without it, a call made while no view is
        // attached would be lost instead of being kept for replay.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CompensationView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Close the dialog
     */
    public class ExitCommand extends ViewCommand<CompensationView> {
        ExitCommand() {
            // OneExecutionStateStrategy keeps the command only until it has been applied once.
            // Reattaching a view therefore does not close the dialog a second time.
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CompensationView mvpView) {
            mvpView.closeDialog();
        }
    }

    @Override
    public void closeDialog() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);

        // With no view attached, afterApply is never reached. The one-shot close command therefore
        // stays queued and runs when a view attaches.
        if (hasNotView()) return;

        for (CompensationView view : views) {
            view.closeDialog();
        }

        viewCommands.afterApply(exitCommand);
    }



    /**
     * Show compensations
     */
    public class ShowCompensationsCommand extends ViewCommand<CompensationView> {
        public final java.util.List<Compensation> compensations;

        public final java.util.List<Integer> positions;

        ShowCompensationsCommand(java.util.List<Compensation> compensations, java.util.List<Integer> positions) {
            // Both lists are held by reference and replayed exactly as passed. A later call
            // replaces this command rather than merging with it, and the index lists travel
            // together with the compensations.
            super("showCompensations", AddToEndSingleStrategy.class);
            this.compensations = compensations;
            this.positions = positions;
        }

        @Override
        public void apply(CompensationView mvpView) {
            mvpView.showCompensations(compensations, positions);
        }
    }

    @Override
    public void showCompensations(java.util.List<Compensation> compensations, java.util.List<Integer> positions) {
        ShowCompensationsCommand showCompensationsCommand = new ShowCompensationsCommand(compensations, positions);
        viewCommands.beforeApply(showCompensationsCommand);

        if (hasNotView()) return;

        for (CompensationView view: views) {
            view.showCompensations(compensations, positions);
        }

        viewCommands.afterApply(showCompensationsCommand);
    }

    /**
     * Show error
     */
    public class ShowThrowErrorCommand extends ViewCommand<CompensationView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            // Under SkipStrategy the error is not queued. A view that is not attached at the
            // moment of the call never sees it.
            super("showError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(CompensationView mvpView) {
            mvpView.showError(throwable);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(showThrowErrorCommand);

        if (hasNotView()) return;

        for (CompensationView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(showThrowErrorCommand);
    }

    @Override
    public void showDefaultError() {
        // Uses the same record-then-forward sequence as the methods above. Because the command
        // uses SkipStrategy, only views attached right now receive it.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CompensationView view : views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int messageResId) {
        ShowMessageResCommand command = new ShowMessageResCommand(messageResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CompensationView view : views) {
            view.showMessage(messageResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CompensationView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CompensationView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CompensationView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowMessageResCommand extends ViewCommand<CompensationView> {
        public final int messageResId;

        ShowMessageResCommand(int messageResId) {
            // This command and ShowMessageCommand share the tag "showMessage". Under SkipStrategy
            // neither is stored, so neither replaces the other in the replay queue.
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(CompensationView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CompensationView> {
        public final String message;

        ShowMessageCommand(String message) {
            // Forwards the text message exactly as given. Like the resource-id variant it is
            // skipped, so it is never replayed to views that attach later.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CompensationView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
