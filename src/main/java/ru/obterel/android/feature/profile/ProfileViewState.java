/*
 * Queues and forwards every EditProfileView call through Moxy's view state, so a presenter can
 * call view methods while no view is attached. Each method wraps its arguments in a matching
 * ViewCommand, lets the command's strategy update the stored queue in beforeApply, calls every
 * attached view, and then calls afterApply. The base class replays stored commands to views that
 * attach later, which is how progress flags, user data and one-shot navigation reach a recreated
 * screen. The strategy class passed to each command's constructor decides what survives: the
 * command is skipped, kept until delivered once, or kept as the latest of its class.
 */
package ru.obterel.android.feature.profile;

import app.catalog.RegistrationDraft;

import app.shop.User;

import java.util.Date;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ProfileViewState extends MvpViewState<EditProfileView> implements EditProfileView {

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand
                = new ShowDefaultErrorCommand();
        // beforeApply runs before the view check, so the strategy records or drops the command
        // even when no view is attached.
        viewCommands.beforeApply(showDefaultErrorCommand);

        // With no attached view the method returns here and afterApply is skipped. A SkipStrategy
        // command like this one is then lost, while queued commands wait for the next view.
        if (hasNotView()) return;

        // Attached views get the call directly; the command object is only replayed to views that
        // attach later.
        for (EditProfileView view : views) {
            view.showDefaultError();
        }

        // afterApply lets the strategy clean up after delivery; for OneExecutionStateStrategy
        // commands it removes the entry so it is not replayed again.
        viewCommands.afterApply(showDefaultErrorCommand);
    }

    @Override
    public void showMessage(int messageResId) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showMessage(String message) {
        // Same flow as the int overload but with its own command class; both classes pass the tag
        // "showMessage".
        ShowMessage1Command showMessage1Command = new ShowMessage1Command(message);
        viewCommands.beforeApply(showMessage1Command);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage1Command);
    }

    @Override
    public void showDatePicker() {
        ShowDateTimePickerCommand showDateTimePickerCommand
                = new ShowDateTimePickerCommand();
        // The picker command stays queued until a view receives it once, so a view that attaches
        // after this call still opens the picker exactly once.
        viewCommands.beforeApply(showDateTimePickerCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showDatePicker();
        }

        viewCommands.afterApply(showDateTimePickerCommand);
    }

    @Override
    public void showValidationErrors(Set<? extends ValidationError> errors) {
        ShowErrorsCommand showErrorsCommand
                = new ShowErrorsCommand(errors);
        // The command keeps the caller's set itself, not a copy, so changing the set before a late
        // view attaches changes what that view is shown.
        viewCommands.beforeApply(showErrorsCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showValidationErrors(errors);
        }

        viewCommands.afterApply(showErrorsCommand);
    }

    @Override
    public void navigateToLogin() {
        LogoutCommand logoutCommand
                = new LogoutCommand();
        viewCommands.beforeApply(logoutCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.navigateToLogin();
        }

        viewCommands.afterApply(logoutCommand);
    }

    @Override
    public void showProgress(boolean loading) {
        // Worked case: showProgress(true) then showProgress(false) with no view attached leaves
        // only the false command queued, because AddToEndSingleStrategy drops the earlier command
        // of the same class; the view that attaches then sees progress hidden.
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showProgress(loading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showFatalError(Throwable throwable) {
        // Under AddToEndSingleStrategy the last fatal error stays queued and is replayed to every
        // view that attaches, until another command of this class replaces it.
        ShowConnectionErrorCommand showConnectionErrorCommand
                = new ShowConnectionErrorCommand(throwable);
        viewCommands.beforeApply(showConnectionErrorCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showFatalError(throwable);
        }

        viewCommands.afterApply(showConnectionErrorCommand);
    }

    @Override
    public void showUser(User fields) {
        // Only the latest User is kept for replay, so a recreated view gets the newest data rather
        // than every earlier update.
        UpdateFieldsCommand updateFieldsCommand
                = new UpdateFieldsCommand(fields);
        viewCommands.beforeApply(updateFieldsCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showUser(fields);
        }

        viewCommands.afterApply(updateFieldsCommand);
    }

    @Override
    public void navigateToStart() {
        GoOnLoginCommand goOnLoginCommand
                = new GoOnLoginCommand();
        viewCommands.beforeApply(goOnLoginCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.navigateToStart();
        }

        viewCommands.afterApply(goOnLoginCommand);
    }

    @Override
    public void showEditableProfile(RegistrationDraft userData) {
        // The draft is kept as the latest of its class, separately from the User kept by showUser,
        // so a new view receives both.
        ShowUserDataCommand showUserDataCommand
                = new ShowUserDataCommand(userData);
        viewCommands.beforeApply(showUserDataCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showEditableProfile(userData);
        }

        viewCommands.afterApply(showUserDataCommand);
    }

    @Override
    public void showLoading(boolean visible) {
        // showLoading and showProgress use different command classes, so each keeps its own latest
        // flag and neither replaces the other.
        ShowShimmerCommand showShimmerCommand
                = new ShowShimmerCommand(visible);
        viewCommands.beforeApply(showShimmerCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showLoading(visible);
        }

        viewCommands.afterApply(showShimmerCommand);
    }

    @Override
    public void showBirthDate(Date date) {
        // The date is kept only until its first delivery; a view that attaches after that gets no
        // date from this state.
        SetDateCommand setDateCommand
                = new SetDateCommand(date);
        viewCommands.beforeApply(setDateCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showBirthDate(date);
        }

        viewCommands.afterApply(setDateCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        // SkipStrategy: if no view is attached, this error is dropped and never shown later.
        ShowThrowErrorCommand showThrowErrorCommand
                = new ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(showThrowErrorCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(showThrowErrorCommand);
    }

    @Override
    public void onProfileSaved() {
        // Kept until delivered once, so a view that attaches after the save still navigates back,
        // and later views do not.
        GoBackCommand goBackCommand
                = new GoBackCommand();
        viewCommands.beforeApply(goBackCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.onProfileSaved();
        }

        viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void showEmailVerified(boolean visible) {
        // Unlike the other boolean flags this one is kept only until delivered once, so a view
        // recreated after delivery gets no value from this state.
        SetVisibilityPromoCommand setVisibilityPromoCommand
                = new SetVisibilityPromoCommand(visible);
        viewCommands.beforeApply(setVisibilityPromoCommand);

        if (hasNotView()) return;

        for (EditProfileView view : views) {
            view.showEmailVerified(visible);
        }

        viewCommands.afterApply(setVisibilityPromoCommand);
    }

    /**
     * Each command passes a tag and a strategy class to ViewCommand; apply repeats the matching
     * view call when the base class replays the command to an attaching view.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<EditProfileView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowMessageCommand extends ViewCommand<EditProfileView> {
        /**
         * Stored so a replay calls the view with the same resource id as the original call.
         */
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    public class ShowMessage1Command extends ViewCommand<EditProfileView> {
        public final String message;

        ShowMessage1Command(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * The tag passed here is "showDateTimePicker" while the view method is showDatePicker; the
     * tags are only the strings given in these constructors.
     */
    public class ShowDateTimePickerCommand extends ViewCommand<EditProfileView> {
        ShowDateTimePickerCommand() {
            super("showDateTimePicker", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showDatePicker();
        }
    }

    public class ShowErrorsCommand extends ViewCommand<EditProfileView> {
        public final Set<? extends ValidationError> errors;

        ShowErrorsCommand(Set<? extends ValidationError> errors) {
            super("showErrors", OneExecutionStateStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showValidationErrors(errors);
        }
    }

    /**
     * Replays navigateToLogin under the tag "logout".
     */
    public class LogoutCommand extends ViewCommand<EditProfileView> {
        LogoutCommand() {
            super("logout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.navigateToLogin();
        }
    }

    /**
     * Replays showProgress, not showLoading; showLoading is replayed by ShowShimmerCommand.
     */
    public class ShowLoadingCommand extends ViewCommand<EditProfileView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showProgress(loading);
        }
    }

    /**
     * Replays showFatalError with the stored throwable.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<EditProfileView> {
        public final Throwable throwable;

        ShowConnectionErrorCommand(Throwable throwable) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showFatalError(throwable);
        }
    }

    /**
     * Holds the User passed to showUser and replays it through showUser.
     */
    public class UpdateFieldsCommand extends ViewCommand<EditProfileView> {
        public final User fields;

        UpdateFieldsCommand(User fields) {
            super("updateFields", AddToEndSingleStrategy.class);
            this.fields = fields;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showUser(fields);
        }
    }

    /**
     * Replays navigateToStart under the tag "goOnLogin".
     */
    public class GoOnLoginCommand extends ViewCommand<EditProfileView> {
        GoOnLoginCommand() {
            super("goOnLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.navigateToStart();
        }
    }

    /**
     * Replays showEditableProfile with the stored draft.
     */
    public class ShowUserDataCommand extends ViewCommand<EditProfileView> {
        public final RegistrationDraft userData;

        ShowUserDataCommand(RegistrationDraft userData) {
            super("showUserData", AddToEndSingleStrategy.class);
            this.userData = userData;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showEditableProfile(userData);
        }
    }

    /**
     * Replays showLoading with the stored visibility flag.
     */
    public class ShowShimmerCommand extends ViewCommand<EditProfileView> {
        public final boolean visible;

        ShowShimmerCommand(boolean visible) {
            super("showShimmer", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showLoading(visible);
        }
    }

    public class SetDateCommand extends ViewCommand<EditProfileView> {
        public final Date date;

        SetDateCommand(Date date) {
            super("setDate", OneExecutionStateStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showBirthDate(date);
        }
    }

    /**
     * Replays showError; with SkipStrategy it is never stored, so apply is reached only if replay
     * is triggered some other way.
     */
    public class ShowThrowErrorCommand extends ViewCommand<EditProfileView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showError(throwable);
        }
    }

    /**
     * Replays onProfileSaved under the tag "goBack".
     */
    public class GoBackCommand extends ViewCommand<EditProfileView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.onProfileSaved();
        }
    }

    /**
     * Replays showEmailVerified with the stored flag under the tag "setVisibilityPromo".
     */
    public class SetVisibilityPromoCommand extends ViewCommand<EditProfileView> {
        public final boolean visible;

        SetVisibilityPromoCommand(boolean visible) {
            super("setVisibilityPromo", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showEmailVerified(visible);
        }
    }
}
