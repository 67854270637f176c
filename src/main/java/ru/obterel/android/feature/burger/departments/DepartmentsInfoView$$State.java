/*
 * Buffers and forwards calls to DepartmentsInfoView through Moxy's view state. Each interface
 * method wraps its arguments in a ViewCommand and lets that command's strategy update the shared
 * viewCommands queue. It then calls the same method on every attached view. With no view attached,
 * the method stops after the queue update, and the queued commands are later replayed through
 * their apply methods. The strategy named in each command's constructor decides what stays queued:
 * AddToEndSingle keeps the newest command of that class, AddToEndSingleTag the newest with that
 * tag, OneExecution keeps a command until it has run once, and Skip never queues it.
 */
package ru.obterel.android.feature.burger.departments;

import app.catalog.Department;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DepartmentsInfoView$$State extends MvpViewState<DepartmentsInfoView> implements DepartmentsInfoView {

    @Override
    public void showDepartments(List<Department> items) {
        InitViewCommand initViewCommand = new InitViewCommand(items);
        // beforeApply comes before the hasNotView check so the list is queued even while no view
        // is attached; a view that attaches later then gets showDepartments from the replay.
        viewCommands.beforeApply(initViewCommand);

        if (hasNotView()) return;

        for (DepartmentsInfoView departmentsInfoView : views) {
            departmentsInfoView.showDepartments(items);
        }
        // afterApply lets the strategy prune after delivery; AddToEndSingle leaves this command
        // queued, so a recreated view is shown the same list again.
        viewCommands.afterApply(initViewCommand);
    }

    @Override
    public void showProgress(boolean show) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (DepartmentsInfoView departmentsInfoView : views) {
            departmentsInfoView.showProgress(show);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void updateItemCount(DepartmentsInfoActions.DisplayMode department, int count) {
        // Uses OneExecutionStateStrategy: the count is delivered once and then removed from the
        // queue in afterApply, so it is not replayed when the view is recreated.
        ShowDepartmentInChildFragmentCommand showDepartmentInChildFragmentCommand
                = new ShowDepartmentInChildFragmentCommand(department, count);
        viewCommands.beforeApply(showDepartmentInChildFragmentCommand);

        // If no view is attached, the command stays queued and runs once on the next attach, after
        // which the strategy drops it.
        if (hasNotView()) return;

        for (DepartmentsInfoView departmentsInfoView : views) {
            departmentsInfoView.updateItemCount(department, count);
        }
        viewCommands.afterApply(showDepartmentInChildFragmentCommand);
    }

    @Override
    public void showFatalError(Throwable throwable) {
        ShowConnectionErrorCommand showConnectionErrorCommand
                = new ShowConnectionErrorCommand(throwable);
        viewCommands.beforeApply(showConnectionErrorCommand);

        if (hasNotView()) return;

        for (DepartmentsInfoView departmentsInfoView : views) {
            departmentsInfoView.showFatalError(throwable);
        }
        viewCommands.afterApply(showConnectionErrorCommand);
    }

    @Override
    public void showTab(DepartmentsInfoActions.DisplayMode target) {
        // The tag strategy keeps only the newest command tagged "showChildFragment"; switching
        // tabs twice while detached replays just the last target.
        ShowChildFragmentCommand showChildFragmentCommand
                = new ShowChildFragmentCommand(target);

        viewCommands.beforeApply(showChildFragmentCommand);

        if (hasNotView()) return;

        for (DepartmentsInfoView departmentsInfoView : views) {
            departmentsInfoView.showTab(target);
        }
        viewCommands.afterApply(showChildFragmentCommand);

    }

    /**
     * Calling showProgress(true) and then showProgress(false) leaves only the false command
     * queued, so a view that attaches later sees the progress hidden.
     */
    public class ShowLoadingCommand extends ViewCommand<DepartmentsInfoView> {

        public final boolean isShow;

        ShowLoadingCommand(boolean isShow) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(DepartmentsInfoView view) {
            view.showProgress(isShow);

        }
    }

    public class ShowDepartmentInChildFragmentCommand extends ViewCommand<DepartmentsInfoView> {

        public final DepartmentsInfoActions.DisplayMode type;
        public final int count;

        ShowDepartmentInChildFragmentCommand(DepartmentsInfoActions.DisplayMode type, int count) {
            super("showDepartmentInChildFragment", OneExecutionStateStrategy.class);
            this.type = type;
            this.count = count;
        }

        @Override
        public void apply(DepartmentsInfoView view) {
            view.updateItemCount(type, count);
        }
    }

    /**
     * Stays queued under AddToEndSingle, so a fatal error is shown again on every reattach until a
     * newer command of this class replaces it.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<DepartmentsInfoView> {

        public final Throwable e;

        ShowConnectionErrorCommand(Throwable e) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(DepartmentsInfoView view) {
            view.showFatalError(e);
        }
    }

    public class ShowChildFragmentCommand extends ViewCommand<DepartmentsInfoView> {

        public final DepartmentsInfoActions.DisplayMode target;

        ShowChildFragmentCommand(DepartmentsInfoActions.DisplayMode target) {
            super("showChildFragment", AddToEndSingleTagStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(DepartmentsInfoView view) {
            view.showTab(target);
        }
    }

    /**
     * Holds the caller's list reference as given, so a replay shows the list's contents at replay
     * time, not a snapshot.
     */
    public class InitViewCommand extends ViewCommand<DepartmentsInfoView> {

        public final List<Department> items;

        InitViewCommand(List<Department> items) {
            super("initView", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DepartmentsInfoView view) {
            view.showDepartments(items);
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        // Nothing is queued under SkipStrategy, so returning here means this error is lost for
        // views that attach later.
        if (hasNotView()) {
            return;
        }

        for (DepartmentsInfoView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<DepartmentsInfoView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(DepartmentsInfoView mvpView) {
            mvpView.showDefaultError();
        }
    }
    @Override
    public void showMessage(int messageResId) {
        // Skipped like showDefaultError: only views attached right now get the message.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (DepartmentsInfoView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<DepartmentsInfoView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(DepartmentsInfoView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }
    @Override
    public void showMessage(String message) {
        // String overload; its command class differs from ShowMessageCommand although both use the
        // "showMessage" tag.
        ShowMessage2Command showMessage2Command = new ShowMessage2Command(message);
        viewCommands.beforeApply(showMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (DepartmentsInfoView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<DepartmentsInfoView> {
        public final String message;

        ShowMessage2Command(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DepartmentsInfoView mvpView) {
            mvpView.showMessage(message);
        }
    }
    @Override
    public void showError(Throwable e) {
        // Delivered only to currently attached views; no replay happens on reattach.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (DepartmentsInfoView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<DepartmentsInfoView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(DepartmentsInfoView mvpView) {
            mvpView.showError(e);
        }
    }
}
