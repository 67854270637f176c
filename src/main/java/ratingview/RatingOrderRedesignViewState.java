package ratingview;

import app.shop.Order;
import java.util.ArrayList;
import java.util.List;
import products.Product;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each RatingOrderRedesignView call as a Moxy command before passing it to the attached
 * views; each command's strategy decides what a view that attaches later gets replayed.
 */
public class RatingOrderRedesignViewState extends MvpViewState<RatingOrderRedesignView> implements RatingOrderRedesignView {

    @Override
    public void showOrder(Order order) {
        ShowOrderCommand showOrderCommand = new ShowOrderCommand(order);
        // The command is recorded before the no-view check, so a call made while no view is
        // attached is still queued for the next view.
        viewCommands.beforeApply(showOrderCommand);

        // With no view, afterApply is skipped as well, which keeps a one-shot command queued until
        // a view can run it.
        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.showOrder(order);
        }

        // This runs only after every attached view has had the call. For one-shot commands, Moxy
        // drops them from the queue here.
        viewCommands.afterApply(showOrderCommand);
    }

    /**
     * Non-static inner class, so every queued command keeps a reference to this view state.
     */
    public class ShowOrderCommand extends ViewCommand<RatingOrderRedesignView> {
        public final Order order;

        ShowOrderCommand(Order order) {
            // A newer showOrder replaces the queued one, so a view attaching later gets only the
            // latest order.
            super("showOrder", AddToEndSingleStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.showOrder(order);
        }
    }

    @Override
    public void showProducts(List<Product> products) {
        ShowProductsCommand showProductsCommand = new ShowProductsCommand(products);
        viewCommands.beforeApply(showProductsCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.showProducts(products);
        }

        viewCommands.afterApply(showProductsCommand);
    }

    public class ShowProductsCommand extends ViewCommand<RatingOrderRedesignView> {
        /**
         * Holds the caller's list itself; changing that list later changes what a re-attached view
         * shows.
         */
        public final List<Product> products;

        ShowProductsCommand(List<Product> products) {
            super("showProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.showProducts(products);
        }
    }

    @Override
    public void showDetailsScores(List<Order.CheckableItem> scores) {
        // Same pattern as showOrder: recorded first, then applied to each attached view.
        ShowDetailsScoresCommand showDetailsScoresCommand = new ShowDetailsScoresCommand(scores);
        viewCommands.beforeApply(showDetailsScoresCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.showDetailsScores(scores);
        }

        viewCommands.afterApply(showDetailsScoresCommand);
    }

    public class ShowDetailsScoresCommand extends ViewCommand<RatingOrderRedesignView> {
        public final List<Order.CheckableItem> scores;

        ShowDetailsScoresCommand(List<Order.CheckableItem> scores) {
            super("showDetailsScores", AddToEndSingleStrategy.class);
            this.scores = scores;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.showDetailsScores(scores);
        }
    }

    @Override
    public void showComponentsDialog(String componentsParentTitle, ArrayList<Product> components) {
        ShowComponentsDialogCommand showComponentsDialogCommand = new ShowComponentsDialogCommand(componentsParentTitle, components);
        viewCommands.beforeApply(showComponentsDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.showComponentsDialog(componentsParentTitle, components);
        }

        viewCommands.afterApply(showComponentsDialogCommand);
    }

    public class ShowComponentsDialogCommand extends ViewCommand<RatingOrderRedesignView> {
        public final String componentsParentTitle;
        public final ArrayList<Product> components;

        ShowComponentsDialogCommand(String componentsParentTitle, ArrayList<Product> components) {
            // One-shot: the dialog is replayed only if no view was attached when it was asked for,
            // never after a view has shown it.
            super("showComponentsDialog", OneExecutionStateStrategy.class);
            this.componentsParentTitle = componentsParentTitle;
            this.components = components;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.showComponentsDialog(componentsParentTitle, components);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only the latest loading flag is replayed, so a re-attached view gets the current state
        // rather than each toggle.
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(setLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(setLoadingCommand);
    }

    public class SetLoadingCommand extends ViewCommand<RatingOrderRedesignView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.setLoading(isLoading);
        }
    }

    @Override
    public void setContentVisible(boolean isVisible) {
        SetContentVisibleCommand setContentVisibleCommand = new SetContentVisibleCommand(isVisible);
        viewCommands.beforeApply(setContentVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.setContentVisible(isVisible);
        }

        viewCommands.afterApply(setContentVisibleCommand);
    }

    public class SetContentVisibleCommand extends ViewCommand<RatingOrderRedesignView> {
        public final boolean isVisible;

        SetContentVisibleCommand(boolean isVisible) {
            // Like the loading flag, only the latest visibility is kept for a view attaching
            // later.
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.setContentVisible(isVisible);
        }
    }

    @Override
    public void openVelroVio(Order.Tips velroVioInfo) {
        OpenVelroVioCommand openVelroVioCommand = new OpenVelroVioCommand(velroVioInfo);
        viewCommands.beforeApply(openVelroVioCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.openVelroVio(velroVioInfo);
        }

        viewCommands.afterApply(openVelroVioCommand);
    }

    public class OpenVelroVioCommand extends ViewCommand<RatingOrderRedesignView> {
        public final Order.Tips velroVioInfo;

        OpenVelroVioCommand(Order.Tips velroVioInfo) {
            // The tips screen opens once; a view that attaches after it ran does not open it
            // again.
            super("openVelroVio", OneExecutionStateStrategy.class);
            this.velroVioInfo = velroVioInfo;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.openVelroVio(velroVioInfo);
        }
    }

    @Override
    public void finishWithResult(int orderId) {
        FinishWithResultCommand finishWithResultCommand = new FinishWithResultCommand(orderId);
        viewCommands.beforeApply(finishWithResultCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.finishWithResult(orderId);
        }

        viewCommands.afterApply(finishWithResultCommand);
    }

    public class FinishWithResultCommand extends ViewCommand<RatingOrderRedesignView> {
        public final int orderId;

        FinishWithResultCommand(int orderId) {
            // Finishing runs once. A view that attaches after it ran is not finished a second
            // time.
            super("finishWithResult", OneExecutionStateStrategy.class);
            this.orderId = orderId;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.finishWithResult(orderId);
        }
    }

    @Override
    public void showDefaultError() {
        // No arguments, so repeated calls while no view is attached queue separate commands.
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderRedesignView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<RatingOrderRedesignView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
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

        for (RatingOrderRedesignView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<RatingOrderRedesignView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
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

        for (RatingOrderRedesignView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<RatingOrderRedesignView> {
        public final String message;

        ShowMessage2Command(String message) {
            // Shares the name "showMessage" with the int overload; the two are told apart by their
            // command class.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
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

        for (RatingOrderRedesignView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<RatingOrderRedesignView> {
        /**
         * Keeps the Throwable, with its cause and stack, until a view takes it.
         */
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(RatingOrderRedesignView mvpView) {
            mvpView.showError(e);
        }
    }
}
