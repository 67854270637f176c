package app.feature;

import app.chat.model.Chat;
import app.chat.model.Message;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/** Replays the chat screen's commands to the views attached to MessagesPresenter. */
public class MessagesView$$State extends MvpViewState<MessagesView> implements MessagesView {

    /**
     * Every method follows one order. beforeApply queues the command by its strategy before any
     * view is told, so a view attached later still gets it. With no view attached the method stops
     * there. afterApply runs only once the views got it and lets the strategy drop it; a
     * one-execution command is removed at that point.
     */
    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.showProgress(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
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
        for (MessagesView view : views) {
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
        for (MessagesView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.showError(e);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFatalError(Throwable e) {
        ShowFatalErrorCommand command = new ShowFatalErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.showFatalError(e);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void markMessagesRead(List<Message> items) {
        MarkMessagesReadCommand command = new MarkMessagesReadCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.markMessagesRead(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessages(List<Message> items, boolean forceAppend) {
        ShowMessagesCommand command = new ShowMessagesCommand(items, forceAppend);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.showMessages(items, forceAppend);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSending(boolean show) {
        ShowSendingCommand command = new ShowSendingCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.showSending(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clear() {
        ClearCommand command = new ClearCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.clear();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showChat(Chat chat) {
        ShowChatCommand command = new ShowChatCommand(chat);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.showChat(chat);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPageProgress(boolean refreshing) {
        ShowPageProgressCommand command = new ShowPageProgressCommand(refreshing);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.showPageProgress(refreshing);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setChatEnabled(boolean enabled) {
        SetChatEnabledCommand command = new SetChatEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessagesView view : views) {
            view.setChatEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Add to end single: this replaces any earlier showProgress in the queue, so a view that
     * attaches again sees only the last value.
     */
    public class ShowProgressCommand extends ViewCommand<MessagesView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showProgress(show);
        }
    }

    /**
     * One execution: kept while no view is attached, shown once, then removed, so it does not
     * appear again after a rotation.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<MessagesView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * Both showMessage overloads register under the one name "showMessage". Under a tag strategy
     * one would replace the other.
     */
    public class ShowMessageResCommand extends ViewCommand<MessagesView> {
        public final int messageResId;

        ShowMessageResCommand(int messageResId) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    public class ShowMessageCommand extends ViewCommand<MessagesView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Skip: never queued, so an error raised while no view is attached is lost.
     */
    public class ShowErrorCommand extends ViewCommand<MessagesView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showError(e);
        }
    }

    /**
     * Stays queued and is shown again to every view that attaches, until another showFatalError
     * replaces it.
     */
    public class ShowFatalErrorCommand extends ViewCommand<MessagesView> {
        public final Throwable e;

        ShowFatalErrorCommand(Throwable e) {
            super("showFatalError", AddToEndSingleStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showFatalError(e);
        }
    }

    /**
     * Delivered once. Read marks sent while detached reach the next view to attach, and are then
     * dropped.
     */
    public class MarkMessagesReadCommand extends ViewCommand<MessagesView> {
        public final List<Message> items;

        MarkMessagesReadCommand(List<Message> items) {
            super("markMessagesRead", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.markMessagesRead(items);
        }
    }

    /**
     * Only the last call is kept, so a view that attaches again gets that call's items and
     * forceAppend, not the lists sent before it.
     */
    public class ShowMessagesCommand extends ViewCommand<MessagesView> {
        public final List<Message> items;
        public final boolean forceAppend;

        ShowMessagesCommand(List<Message> items, boolean forceAppend) {
            super("showMessages", AddToEndSingleStrategy.class);
            this.items = items;
            this.forceAppend = forceAppend;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showMessages(items, forceAppend);
        }
    }

    /**
     * One execution: a true and a later false sent while detached are both replayed, in order, to
     * the next view.
     */
    public class ShowSendingCommand extends ViewCommand<MessagesView> {
        public final boolean show;

        ShowSendingCommand(boolean show) {
            super("showSending", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showSending(show);
        }
    }

    /**
     * Its tag differs from showMessages, so a later list does not remove it from the queue; both
     * are replayed.
     */
    public class ShowEmptyStateCommand extends ViewCommand<MessagesView> {

        ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Runs once on the next attached view and is not replayed after that.
     */
    public class ClearCommand extends ViewCommand<MessagesView> {

        ClearCommand() {
            super("clear", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.clear();
        }
    }

    /**
     * Only the last chat is kept for replay.
     */
    public class ShowChatCommand extends ViewCommand<MessagesView> {
        public final Chat chat;

        ShowChatCommand(Chat chat) {
            super("showChat", AddToEndSingleStrategy.class);
            this.chat = chat;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showChat(chat);
        }
    }

    /**
     * Only the last value is kept, so a finished page load replaces the running one.
     */
    public class ShowPageProgressCommand extends ViewCommand<MessagesView> {
        public final boolean refreshing;

        ShowPageProgressCommand(boolean refreshing) {
            super("showPageProgress", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showPageProgress(refreshing);
        }
    }

    /**
     * A view that attaches again gets the last enabled state.
     */
    public class SetChatEnabledCommand extends ViewCommand<MessagesView> {
        public final boolean enabled;

        SetChatEnabledCommand(boolean enabled) {
            super("setChatEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.setChatEnabled(enabled);
        }
    }
}
