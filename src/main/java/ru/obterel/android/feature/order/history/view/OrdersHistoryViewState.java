package ru.obterel.android.feature.order.history.view;

import app.orders2.OrdersHistoryView;
import app.shop.Order;
import app.stoplist.StopList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records each OrdersHistoryView call as a Moxy command before passing it to the attached views;
 * each command's strategy decides what a view that attaches later gets replayed.
 */
public class OrdersHistoryViewState extends MvpViewState<OrdersHistoryView> implements OrdersHistoryView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Recording comes before the view check, so a view that attaches later still gets the
        // command, as far as its strategy allows.
        viewCommands.beforeApply(showLoadingCommand);

        // With no view, the command stays recorded and afterApply is skipped. For a one-execution
        // command, that keeps it pending until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showLoading();
        }

        // Runs only after delivery. The one-execution strategy drops the command here, so it is
        // not replayed again.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<OrdersHistoryView> {
        ShowLoadingCommand() {
            // One-execution: delivered once, then forgotten; a view attaching later does not see
            // the loading call again.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        SetRefreshingCommand setRefreshingCommand = new SetRefreshingCommand(refreshing);
        viewCommands.beforeApply(setRefreshingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.setRefreshing(refreshing);
        }

        viewCommands.afterApply(setRefreshingCommand);
    }

    public class SetRefreshingCommand extends ViewCommand<OrdersHistoryView> {
        public final boolean refreshing;

        SetRefreshingCommand(boolean refreshing) {
            // Add-to-end-single: only the latest setRefreshing is kept, so a re-attached view gets
            // the last value, not every toggle.
            super("setRefreshing", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.setRefreshing(refreshing);
        }
    }

    @Override
    public void showOrders(List<Order> orders) {
        ShowOrdersCommand showOrdersCommand = new ShowOrdersCommand(orders);
        viewCommands.beforeApply(showOrdersCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showOrders(orders);
        }

        viewCommands.afterApply(showOrdersCommand);
    }

    public class ShowOrdersCommand extends ViewCommand<OrdersHistoryView> {
        public final List<Order> orders;

        ShowOrdersCommand(List<Order> orders) {
            super("showOrders", AddToEndSingleStrategy.class);
            // The list is stored as passed, not copied, so changing it later changes what a replay
            // shows.
            this.orders = orders;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showOrders(orders);
        }
    }

    @Override
    public void showArchivedOrders(List<Order> orders) {
        ShowArchivedOrdersCommand showArchivedOrdersCommand = new ShowArchivedOrdersCommand(orders);
        viewCommands.beforeApply(showArchivedOrdersCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showArchivedOrders(orders);
        }

        viewCommands.afterApply(showArchivedOrdersCommand);
    }

    public class ShowArchivedOrdersCommand extends ViewCommand<OrdersHistoryView> {
        public final List<Order> orders;

        ShowArchivedOrdersCommand(List<Order> orders) {
            // Its own tag keeps it apart from showOrders, so the latest of each list is replayed
            // separately.
            super("showArchivedOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showArchivedOrders(orders);
        }
    }

    @Override
    public void setPagingEnabled(boolean enabled) {
        SetPagingEnabledCommand setPagingEnabledCommand = new SetPagingEnabledCommand(enabled);
        viewCommands.beforeApply(setPagingEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.setPagingEnabled(enabled);
        }

        viewCommands.afterApply(setPagingEnabledCommand);
    }

    public class SetPagingEnabledCommand extends ViewCommand<OrdersHistoryView> {
        public final boolean enabled;

        SetPagingEnabledCommand(boolean enabled) {
            // Only the last paging flag survives for replay.
            super("setPagingEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.setPagingEnabled(enabled);
        }
    }

    @Override
    public void showEmptyState(boolean show) {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand(show);
        viewCommands.beforeApply(showEmptyStateCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showEmptyState(show);
        }

        viewCommands.afterApply(showEmptyStateCommand);
    }

    public class ShowEmptyStateCommand extends ViewCommand<OrdersHistoryView> {
        public final boolean show;

        ShowEmptyStateCommand(boolean show) {
            // Only the last empty-state flag survives for replay.
            super("showEmptyState", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showEmptyState(show);
        }
    }

    @Override
    public void showCategories(List<StopList.StopListItem> categories) {
        ShowCategoriesCommand showCategoriesCommand = new ShowCategoriesCommand(categories);
        viewCommands.beforeApply(showCategoriesCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showCategories(categories);
        }

        viewCommands.afterApply(showCategoriesCommand);
    }

    public class ShowCategoriesCommand extends ViewCommand<OrdersHistoryView> {
        public final List<StopList.StopListItem> categories;

        ShowCategoriesCommand(List<StopList.StopListItem> categories) {
            // One-execution, unlike the order lists: categories reach a view once and are not
            // replayed on re-attach.
            super("showCategories", OneExecutionStateStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showCategories(categories);
        }
    }

    @Override
    public void showCount(int count) {
        ShowCountCommand showCountCommand = new ShowCountCommand(count);
        viewCommands.beforeApply(showCountCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showCount(count);
        }

        viewCommands.afterApply(showCountCommand);
    }

    public class ShowCountCommand extends ViewCommand<OrdersHistoryView> {
        public final int count;

        ShowCountCommand(int count) {
            // The last count is kept and replayed on each attach.
            super("showCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showCount(count);
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<OrdersHistoryView> {
        ShowDefaultErrorCommand() {
            // A one-shot error: shown once, never replayed after rotation.
            super("showDefaultError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showMessage(int messageResId) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<OrdersHistoryView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            // One-shot, so a message is not shown twice when a view re-attaches.
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessage2Command showMessage2Command = new ShowMessage2Command(message);
        viewCommands.beforeApply(showMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<OrdersHistoryView> {
        public final String message;

        ShowMessage2Command(String message) {
            // Shares the "showMessage" tag with the Int overload; the 2 only separates the class
            // names.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<OrdersHistoryView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Skip strategy: never recorded, so a view that attaches later never gets this error,
            // and with no view it is lost.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showFatalError(Throwable e) {
        ShowFatalErrorCommand showFatalErrorCommand = new ShowFatalErrorCommand(e);
        viewCommands.beforeApply(showFatalErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showFatalError(e);
        }

        viewCommands.afterApply(showFatalErrorCommand);
    }

    public class ShowFatalErrorCommand extends ViewCommand<OrdersHistoryView> {
        public final Throwable e;

        ShowFatalErrorCommand(Throwable e) {
            // Unlike showError, the latest fatal error is kept and replayed on every attach until
            // another showFatalError replaces it.
            super("showFatalError", AddToEndSingleStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showFatalError(e);
        }
    }

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersHistoryView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<OrdersHistoryView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            // Only the last progress flag is kept, so a re-attached view does not show a finished
            // progress.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OrdersHistoryView mvpView) {
            mvpView.showProgress(show);
        }
    }
}
