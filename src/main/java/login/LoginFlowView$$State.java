package login;

import auth.LoginType;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records LoginFlowView commands for LoginFromCartPresenter and replays them to views that attach,
 * as each method's strategy says.
 */
public class LoginFlowView$$State extends MvpViewState<LoginFlowView> implements LoginFlowView {

    /**
     * Each method records its command first and then applies it to every attached view.
     * beforeApply lets the strategy update the stored queue, so a view that attaches later gets
     * the right replay.
     */
    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        viewCommands.beforeApply(showProgressCommand);

        // With no view attached, the command stays as its strategy stored it and is not marked
        // applied. Stored commands replay on the next attach.
        if (hasNotView()) {
            return;
        }

        for (LoginFlowView view : views) {
            view.showProgress(show);
        }

        // afterApply lets the strategy drop commands that must run only once.
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginFlowView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    @Override
    public void showMessage(int messageResId) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginFlowView view : views) {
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

        for (LoginFlowView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage1Command);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginFlowView view : views) {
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

        for (LoginFlowView view : views) {
            view.showFatalError(e);
        }

        viewCommands.afterApply(showFatalErrorCommand);
    }

    @Override
    public void showLoginTypes(List<LoginTypeModel> types) {
        ShowLoginTypesCommand showLoginTypesCommand = new ShowLoginTypesCommand(types);
        viewCommands.beforeApply(showLoginTypesCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginFlowView view : views) {
            view.showLoginTypes(types);
        }

        viewCommands.afterApply(showLoginTypesCommand);
    }

    @Override
    public void showLoginRequest(String login, LoginType loginType) {
        ShowLoginRequestCommand showLoginRequestCommand = new ShowLoginRequestCommand(login, loginType);
        viewCommands.beforeApply(showLoginRequestCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginFlowView view : views) {
            view.showLoginRequest(login, loginType);
        }

        viewCommands.afterApply(showLoginRequestCommand);
    }

    @Override
    public void showNoSmsConfirmation() {
        ShowNoSmsConfirmationCommand showNoSmsConfirmationCommand = new ShowNoSmsConfirmationCommand();
        viewCommands.beforeApply(showNoSmsConfirmationCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginFlowView view : views) {
            view.showNoSmsConfirmation();
        }

        viewCommands.afterApply(showNoSmsConfirmationCommand);
    }

    public class ShowProgressCommand extends ViewCommand<LoginFlowView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            // AddToEndSingle: only the latest showProgress is kept, so an attaching view gets the
            // current progress state.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<LoginFlowView> {
        ShowDefaultErrorCommand() {
            // Skip: never stored, so it is lost if no view is attached.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowMessageCommand extends ViewCommand<LoginFlowView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            // Both showMessage overloads use the tag "showMessage". As Skip commands they are
            // never stored, so the shared tag replaces nothing.
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    public class ShowMessage1Command extends ViewCommand<LoginFlowView> {
        public final String message;

        ShowMessage1Command(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ShowErrorCommand extends ViewCommand<LoginFlowView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showError(e);
        }
    }

    public class ShowFatalErrorCommand extends ViewCommand<LoginFlowView> {
        public final Throwable e;

        ShowFatalErrorCommand(Throwable e) {
            // Kept as the last state, so a recreated view still shows the fatal error.
            super("showFatalError", AddToEndSingleStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showFatalError(e);
        }
    }

    public class ShowLoginTypesCommand extends ViewCommand<LoginFlowView> {
        public final List<LoginTypeModel> types;

        ShowLoginTypesCommand(List<LoginTypeModel> types) {
            // The latest list of login types is replayed to views that attach later.
            super("showLoginTypes", AddToEndSingleStrategy.class);
            this.types = types;
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showLoginTypes(types);
        }
    }

    public class ShowLoginRequestCommand extends ViewCommand<LoginFlowView> {
        public final String login;
        public final LoginType loginType;

        ShowLoginRequestCommand(String login, LoginType loginType) {
            // One execution: runs once on the next attach and is then removed, so the login
            // request does not reopen on recreate.
            super("showLoginRequest", OneExecutionStateStrategy.class);
            this.login = login;
            this.loginType = loginType;
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showLoginRequest(login, loginType);
        }
    }

    public class ShowNoSmsConfirmationCommand extends ViewCommand<LoginFlowView> {
        ShowNoSmsConfirmationCommand() {
            // One execution as well, so the no-SMS confirmation shows once.
            super("showNoSmsConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginFlowView mvpView) {
            mvpView.showNoSmsConfirmation();
        }
    }
}
