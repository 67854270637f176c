/*
 * Forwards error and message calls to every attached MessageView using the same sequence as the
 * other view states: build a command, pass it to viewCommands.beforeApply, stop if no view is
 * attached, call each view, then call viewCommands.afterApply.
 */
package app.home.view;

import ui.base.MessageView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Declares no commands of its own, so it holds no replay state: MessageView's calls reach the
 * views attached at the time and are not kept.
 */
public class EmptyViewState extends MvpViewState<MessageView> implements MessageView {

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        // Calling beforeApply before the view check leaves the strategy in charge of the queue in
        // every case; with SkipStrategy the method returns here with nothing stored.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageView view : views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<MessageView> {
        ShowDefaultErrorCommand() {
            // The tag is the method name; with SkipStrategy it is never used to match queued
            // commands.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(MessageView mvpView) {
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
        for (MessageView view : views) {
            view.showMessage(messageResId);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageResCommand extends ViewCommand<MessageView> {
        public final int messageResId;

        ShowMessageResCommand(int messageResId) {
            // The int overload shares the showMessage tag with the String overload; since neither
            // is queued, one never replaces the other.
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MessageView mvpView) {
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
        for (MessageView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<MessageView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showError(Throwable e) {
        // The Throwable is passed unchanged to each view; nothing here checks it, so a null e is
        // forwarded as null.
        ShowThrowableCommand command = new ShowThrowableCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageView view : views) {
            view.showError(e);
        }
        viewCommands.afterApply(command);
    }

    public class ShowThrowableCommand extends ViewCommand<MessageView> {
        public final Throwable e;

        ShowThrowableCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(MessageView mvpView) {
            // apply exists for replay by the queue, but SkipStrategy never stores this command, so
            // only the direct loop in showError delivers it.
            mvpView.showError(e);
        }
    }
}
