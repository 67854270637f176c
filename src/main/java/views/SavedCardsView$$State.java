package views;

import app.shop.User;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records SavedCardsView commands for SavedCardsPresenter and replays them to views that attach,
 * as each method's strategy says.
 */
public class SavedCardsView$$State extends MvpViewState<SavedCardsView> implements SavedCardsView {

    @Override
    public void showProgress(boolean show) {
        // Kept by AddToEndSingle: a view that attaches later sees the latest progress state.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedCardsView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showDefaultError() {
        // SkipStrategy: the command is never stored, so a view not attached right now misses this
        // error for good.
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedCardsView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    @Override
    public void showMessage(int messageResId) {
        // Messages are skipped too: nothing is replayed once the call has passed.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedCardsView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessage1Command showMessage1Command = new ShowMessage1Command(message);
        viewCommands.beforeApply(showMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (SavedCardsView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage1Command);
    }

    @Override
    public void showError(Throwable e) {
        // Errors use the skip strategy, so only views attached at the moment of the call see them.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedCardsView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showCards(List<User.UserPaymentCard> cards) {
        // Only the latest card list is kept and replayed, so a re-attached view shows the current
        // cards.
        ShowCardsCommand showCardsCommand = new ShowCardsCommand(cards);
        viewCommands.beforeApply(showCardsCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedCardsView view : views) {
            view.showCards(cards);
        }

        viewCommands.afterApply(showCardsCommand);
    }

    @Override
    public void setSaveButtonEnabled(boolean isEnabled) {
        // The save button state is kept the same way: the last call wins on re-attach.
        SetSaveButtonEnabledCommand setSaveButtonEnabledCommand = new SetSaveButtonEnabledCommand(isEnabled);
        viewCommands.beforeApply(setSaveButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedCardsView view : views) {
            view.setSaveButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(setSaveButtonEnabledCommand);
    }

    @Override
    public void navigateBack() {
        // One execution: leaves the screen once, even if no view was attached when it was called.
        NavigateBackCommand navigateBackCommand = new NavigateBackCommand();
        viewCommands.beforeApply(navigateBackCommand);

        if (hasNotView()) {
            return;
        }

        for (SavedCardsView view : views) {
            view.navigateBack();
        }

        viewCommands.afterApply(navigateBackCommand);
    }

    public class ShowProgressCommand extends ViewCommand<SavedCardsView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<SavedCardsView> {
        ShowDefaultErrorCommand() {
            // Unlike CancelOrderDialogViewState, where errors run once later, here an error raised
            // without a view is lost.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowMessageCommand extends ViewCommand<SavedCardsView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    /**
     * Shares the tag "showMessage" with ShowMessageCommand; with the skip strategy neither is
     * stored, so the tag merges nothing.
     */
    public class ShowMessage1Command extends ViewCommand<SavedCardsView> {
        public final String message;

        ShowMessage1Command(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SavedCardsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.showError(e);
        }
    }

    public class ShowCardsCommand extends ViewCommand<SavedCardsView> {
        public final List<User.UserPaymentCard> cards;

        ShowCardsCommand(List<User.UserPaymentCard> cards) {
            // The list reference is kept as given; later changes to that list show up on replay.
            super("showCards", AddToEndSingleStrategy.class);
            this.cards = cards;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.showCards(cards);
        }
    }

    public class SetSaveButtonEnabledCommand extends ViewCommand<SavedCardsView> {
        public final boolean isEnabled;

        SetSaveButtonEnabledCommand(boolean isEnabled) {
            super("setSaveButtonEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.setSaveButtonEnabled(isEnabled);
        }
    }

    public class NavigateBackCommand extends ViewCommand<SavedCardsView> {
        NavigateBackCommand() {
            // Dropped after it runs, so a re-attached view does not navigate back a second time.
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.navigateBack();
        }
    }
}
