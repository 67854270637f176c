package rf;

import auth.LoginType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import ru.obterel.android.feature.login.sms.SmsView;

/**
 * Records SmsView commands for SmsCodePresenter and replays them to views that attach, as each
 * method's strategy says.
 */
public class SmsViewState extends MvpViewState<SmsView> implements SmsView {

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        // The command is queued by its strategy before any view sees it, so a view that attaches
        // later still gets it on replay.
        viewCommands.beforeApply(showProgressCommand);

        // With no view attached the method returns before afterApply. AddToEndSingle and
        // OneExecution commands then stay queued until a view attaches; Skip commands are dropped.
        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
            view.showProgress(show);
        }

        // afterApply lets the strategy drop what has been delivered: a OneExecution command leaves
        // the queue here, while an AddToEndSingle command stays for views that attach later.
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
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

        for (SmsView view : views) {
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

        for (SmsView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage1Command);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        // The Throwable is held only by this command and is not queued, since SkipStrategy drops
        // the command when no view is attached.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void updateErrors(boolean showErrors) {
        UpdateErrorsCommand updateErrorsCommand = new UpdateErrorsCommand(showErrors);
        viewCommands.beforeApply(updateErrorsCommand);

        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
            view.updateErrors(showErrors);
        }

        viewCommands.afterApply(updateErrorsCommand);
    }

    @Override
    public void setButtonEnabled(boolean isValid, LoginType loginType) {
        SetButtonEnabledCommand setButtonEnabledCommand = new SetButtonEnabledCommand(isValid, loginType);
        // The enabled state is kept only until one delivery. A view that attaches after that gets
        // no replay of it and keeps its own state.
        viewCommands.beforeApply(setButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
            view.setButtonEnabled(isValid, loginType);
        }

        viewCommands.afterApply(setButtonEnabledCommand);
    }

    @Override
    public void showErrorMessage(String title, String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(title, message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
            view.showErrorMessage(title, message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showCodeSent() {
        ShowCodeSentCommand showCodeSentCommand = new ShowCodeSentCommand();
        viewCommands.beforeApply(showCodeSentCommand);

        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
            view.showCodeSent();
        }

        viewCommands.afterApply(showCodeSentCommand);
    }

    @Override
    public void showResendResult(int minutes, LoginType loginType) {
        ShowResendResultCommand showResendResultCommand = new ShowResendResultCommand(minutes, loginType);
        viewCommands.beforeApply(showResendResultCommand);

        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
            view.showResendResult(minutes, loginType);
        }

        viewCommands.afterApply(showResendResultCommand);
    }

    @Override
    public void showPhoneNumber(String phone, LoginType loginType) {
        ShowPhoneNumberCommand showPhoneNumberCommand = new ShowPhoneNumberCommand(phone, loginType);
        viewCommands.beforeApply(showPhoneNumberCommand);

        if (hasNotView()) {
            return;
        }

        for (SmsView view : views) {
            view.showPhoneNumber(phone, loginType);
        }

        viewCommands.afterApply(showPhoneNumberCommand);
    }

    /**
     * Under AddToEndSingleStrategy only the latest command with this tag stays queued. For
     * example, showProgress(true) then showProgress(false) leaves just false for replay.
     */
    public class ShowProgressCommand extends ViewCommand<SmsView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showProgress(show);
        }
    }

    /**
     * SkipStrategy never queues the command. An error shown while no view is attached is lost, and
     * is not shown again on reattach.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<SmsView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowMessageCommand extends ViewCommand<SmsView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    /**
     * This shares the tag "showMessage" with ShowMessageCommand. Both use SkipStrategy, so neither
     * is queued and the shared tag replaces nothing.
     */
    public class ShowMessage1Command extends ViewCommand<SmsView> {
        public final String message;

        ShowMessage1Command(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SmsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showError(e);
        }
    }

    public class UpdateErrorsCommand extends ViewCommand<SmsView> {
        public final boolean showErrors;

        UpdateErrorsCommand(boolean showErrors) {
            super("updateErrors", SkipStrategy.class);
            this.showErrors = showErrors;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.updateErrors(showErrors);
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command until a view has received it once. A view that
     * detaches before delivery gets it when it attaches.
     */
    public class SetButtonEnabledCommand extends ViewCommand<SmsView> {
        public final boolean isValid;
        public final LoginType loginType;

        SetButtonEnabledCommand(boolean isValid, LoginType loginType) {
            super("setButtonEnabled", OneExecutionStateStrategy.class);
            this.isValid = isValid;
            this.loginType = loginType;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.setButtonEnabled(isValid, loginType);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SmsView> {
        public final String title;
        public final String message;

        ShowErrorMessageCommand(String title, String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showErrorMessage(title, message);
        }
    }

    /**
     * This is one-shot. A view attached after delivery does not show "code sent" again.
     */
    public class ShowCodeSentCommand extends ViewCommand<SmsView> {
        ShowCodeSentCommand() {
            super("showCodeSent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showCodeSent();
        }
    }

    /**
     * Only the latest resend result is kept and replayed. Earlier minutes values are discarded.
     */
    public class ShowResendResultCommand extends ViewCommand<SmsView> {
        public final int minutes;
        public final LoginType loginType;

        ShowResendResultCommand(int minutes, LoginType loginType) {
            super("showResendResult", AddToEndSingleStrategy.class);
            this.minutes = minutes;
            this.loginType = loginType;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showResendResult(minutes, loginType);
        }
    }

    /**
     * The latest phone and login type are replayed to every view that attaches, so a recreated
     * screen shows them again.
     */
    public class ShowPhoneNumberCommand extends ViewCommand<SmsView> {
        public final String phone;
        public final LoginType loginType;

        ShowPhoneNumberCommand(String phone, LoginType loginType) {
            super("showPhoneNumber", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.loginType = loginType;
        }

        @Override
        public void apply(SmsView mvpView) {
            mvpView.showPhoneNumber(phone, loginType);
        }
    }
}
