/*
 * Relays progress and message calls made on it to views that are both a ProgressView and a
 * MessageView, passing each call through the inherited Moxy command queue. Every public method
 * wraps its arguments in a command and lets viewCommands.beforeApply update the queue by that
 * command's strategy. It then returns early if no view is attached; otherwise it calls the same
 * method on each attached view and then calls viewCommands.afterApply. A view that attaches later
 * is brought up to date by the queue calling apply on whatever commands their strategies kept.
 */
package app.home.view;

import ui.base.MessageView;
import ui.base.ProgressView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Declares no commands of its own: MessageView's calls reach the views attached at the time and
 * are not kept; only the latest progress state is replayed to a view that attaches later.
 */
public class EmptyCompositeViewState<V extends ProgressView & MessageView> extends MvpViewState<V> implements ProgressView, MessageView {

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        // beforeApply comes before the view check so the strategy sees the call in every case; for
        // this SkipStrategy command it leaves the queue unchanged, so a default error raised while
        // detached is lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (V view : views) {
            view.showDefaultError();
        }
        // afterApply is reached only after delivery to at least one view; it lets the strategy
        // drop or keep the command now that it has run.
        viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<V> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showMessage(int messageResId) {
        ShowMessageResCommand command = new ShowMessageResCommand(messageResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (V view : views) {
            view.showMessage(messageResId);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageResCommand extends ViewCommand<V> {
        public final int messageResId;

        ShowMessageResCommand(int messageResId) {
            // Both showMessage overloads use the tag showMessage, but under SkipStrategy the tag
            // plays no part, since the command never enters the queue.
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (V view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<V> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowThrowableCommand command = new ShowThrowableCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (V view : views) {
            view.showError(e);
        }
        viewCommands.afterApply(command);
    }

    public class ShowThrowableCommand extends ViewCommand<V> {
        public final Throwable e;

        ShowThrowableCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        // Under AddToEndSingleStrategy, beforeApply removes any queued ShowProgressCommand before
        // adding this one, so the queue holds at most one. For example, showProgress(true) then
        // showProgress(false) with no view attached leaves only show=false, and a view that
        // attaches afterwards gets just showProgress(false).
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (V view : views) {
            view.showProgress(show);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<V> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(V mvpView) {
            // Called when the queue replays this command to a newly attached view, with the show
            // value captured at the time of the original call.
            mvpView.showProgress(show);
        }
    }
}
