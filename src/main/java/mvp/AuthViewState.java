package mvp;

import app.auth.ui.AuthView;
import app.shop.InfoPage;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records AuthView commands for AgreementPresenter and replays them to views that attach, as each
 * method's strategy says.
 */
public class AuthViewState extends MvpViewState<AuthView> implements AuthView {

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        // The command is recorded before delivery, so it is kept for replay even when no view is
        // attached yet.
        viewCommands.beforeApply(showProgressCommand);

        // With no view attached the call stops here. Views that attach later get what the strategy
        // recorded.
        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showProgress(show);
        }

        // Lets the strategy drop a command once delivered. AddToEndSingle commands stay queued and
        // are replayed on the next attach.
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showFatalError(Throwable e) {
        ShowFatalErrorCommand showFatalErrorCommand = new ShowFatalErrorCommand(e);
        viewCommands.beforeApply(showFatalErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showFatalError(e);
        }

        viewCommands.afterApply(showFatalErrorCommand);
    }

    @Override
    public void showAuthInfo(InfoPage authInfo) {
        ShowAuthInfoCommand showAuthInfoCommand = new ShowAuthInfoCommand(authInfo);
        viewCommands.beforeApply(showAuthInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showAuthInfo(authInfo);
        }

        viewCommands.afterApply(showAuthInfoCommand);
    }

    public class ShowProgressCommand extends ViewCommand<AuthView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            // Only the latest showProgress is kept, so a view attaching later sees the current
            // state rather than every toggle.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AuthView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Skip: the error reaches only the views attached right now and is never replayed. An
            // error raised while detached is lost.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showError(e);
        }
    }

    public class ShowFatalErrorCommand extends ViewCommand<AuthView> {
        public final Throwable e;

        ShowFatalErrorCommand(Throwable e) {
            // Unlike showError, a fatal error is kept, and a view attaching later shows the latest
            // one again.
            super("showFatalError", AddToEndSingleStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showFatalError(e);
        }
    }

    public class ShowAuthInfoCommand extends ViewCommand<AuthView> {
        public final InfoPage authInfo;

        ShowAuthInfoCommand(InfoPage authInfo) {
            // Only the latest auth info is kept and replayed to each view that attaches.
            super("showAuthInfo", AddToEndSingleStrategy.class);
            this.authInfo = authInfo;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showAuthInfo(authInfo);
        }
    }
}
