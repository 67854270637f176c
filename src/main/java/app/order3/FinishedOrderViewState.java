/*
 * Records each call on the finished-order view as a Moxy command and forwards it to every attached
 * view, so a view that attaches later can be restored. Each method builds its command, hands it to
 * viewCommands.beforeApply so the strategy decides whether to keep it, and returns early when no
 * view is attached. Otherwise it calls every view and then passes the command to afterApply.
 * Rendered content and loading keep their latest value, navigation and dialogs run once, and
 * errors are not stored.
 */
package app.order3;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.stoplist.StopList.StopListItem;

public class FinishedOrderViewState extends MvpViewState<FinishedOrderView> implements FinishedOrderView {

    /**
     * Render order
     */
    public class RenderOrderCommand extends ViewCommand<FinishedOrderView> {
        public final app.shop.Order order;

        public final java.util.List<app.catalog.OrderProductModel> items;

        RenderOrderCommand(app.shop.Order order, java.util.List<app.catalog.OrderProductModel> items) {
            // AddToEndSingleStrategy keeps only the newest renderOrder command. A reattached view
            // therefore gets the last order and items, not every render in sequence.
            super("renderOrder", AddToEndSingleStrategy.class);
            this.order = order;
            this.items = items;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.renderOrder(order, items);
        }
    }

    @Override
    public void renderOrder(app.shop.Order order, java.util.List<app.catalog.OrderProductModel> items) {
        RenderOrderCommand renderOrderCommand = new RenderOrderCommand(order, items);
        // This runs before the early return, so an order rendered while no view is attached is
        // still kept and shown when a view attaches.
        viewCommands.beforeApply(renderOrderCommand);

        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.renderOrder(order, items);
        }

        viewCommands.afterApply(renderOrderCommand);
    }


    /**
     * Show stop list dialog
     */
    public class ShowStopListDialogCommand extends ViewCommand<FinishedOrderView> {
        public final java.util.List<StopListItem> stopItems;

        ShowStopListDialogCommand(java.util.List<StopListItem> stopItems) {
            // OneExecutionStateStrategy keeps the dialog command until one view has applied it,
            // then drops it. Reattaching does not reopen the dialog.
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopItems = stopItems;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showStopListDialog(stopItems);
        }
    }

    @Override
    public void showStopListDialog(java.util.List<StopListItem> stopItems) {
        ShowStopListDialogCommand showStopListDialogCommand = new ShowStopListDialogCommand(stopItems);
        viewCommands.beforeApply(showStopListDialogCommand);

        // With no view attached, afterApply is skipped. The dialog command stays queued until a
        // view attaches.
        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showStopListDialog(stopItems);
        }

        viewCommands.afterApply(showStopListDialogCommand);
    }

    /**
     * Exit from finished order
     */
    public class ExitCommand extends ViewCommand<FinishedOrderView> {
        ExitCommand() {
            // Exit is a one-shot command. If no view is attached, it waits in the queue and runs
            // on the next attach, and it is not repeated afterwards.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.exit();
        }
    }

    @Override
    public void exit() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.exit();
        }

        viewCommands.afterApply(exitCommand);
    }

    /**
     * Show loading
     */
    public class ShowLoadingCommand extends ViewCommand<FinishedOrderView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Only the newest loading state is kept. For example, true followed by false replays
            // just false to a new view.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Show canceled order info
     */
    public class ShowCanceledOrderInfoCommand extends ViewCommand<FinishedOrderView> {
        ShowCanceledOrderInfoCommand() {
            // The command carries no arguments, so under AddToEndSingleStrategy repeated calls
            // still leave a single stored command. A reattached view shows the canceled info once.
            super("showCanceledOrderInfo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showCanceledOrderInfo();
        }
    }

    @Override
    public void showCanceledOrderInfo() {
        ShowCanceledOrderInfoCommand showCanceledOrderInfoCommand = new ShowCanceledOrderInfoCommand();
        viewCommands.beforeApply(showCanceledOrderInfoCommand);

        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showCanceledOrderInfo();
        }

        viewCommands.afterApply(showCanceledOrderInfoCommand);
    }

    /**
     * Submit Additionals
     */
    public class SubmitAdditionalsCommand extends ViewCommand<FinishedOrderView> {
        public final java.util.List<app.catalog.AdditionalProductAdapterModel> additionals;

        SubmitAdditionalsCommand(java.util.List<app.catalog.AdditionalProductAdapterModel> additionals) {
            // The list is stored by reference, and only the last submitted list is replayed.
            super("submitAdditionals", AddToEndSingleStrategy.class);
            this.additionals = additionals;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.submitAdditionals(additionals);
        }
    }

    @Override
    public void submitAdditionals(java.util.List<app.catalog.AdditionalProductAdapterModel> additionals) {
        SubmitAdditionalsCommand submitAdditionalsCommand = new SubmitAdditionalsCommand(additionals);
        viewCommands.beforeApply(submitAdditionalsCommand);

        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.submitAdditionals(additionals);
        }

        viewCommands.afterApply(submitAdditionalsCommand);
    }

    /**
     * Show error
     */
    public class ShowThrowErrorCommand extends ViewCommand<FinishedOrderView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            // SkipStrategy means the error reaches only views attached at the time of the call and
            // is never replayed.
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showThrowError(throwable);
        }
    }

    @Override
    public void showThrowError(Throwable throwable) {
        ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(showThrowErrorCommand);

        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showThrowError(throwable);
        }

        viewCommands.afterApply(showThrowErrorCommand);
    }

    /**
     * Show order rating fragment
     */
    public class ShowRatingOrderFragmentCommand extends ViewCommand<FinishedOrderView> {
        public final int count;

        public final float rating;

        ShowRatingOrderFragmentCommand(int count, float rating) {
            // Opening the rating screen is one-shot, so reattaching the view does not open it
            // again. Count and rating are replayed exactly as captured if the command is still
            // pending.
            super("showRatingOrderFragment", OneExecutionStateStrategy.class);
            this.count = count;
            this.rating = rating;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showRatingOrderFragment(count, rating);
        }
    }

    @Override
    public void showRatingOrderFragment(int count, float rating) {
        ShowRatingOrderFragmentCommand showRatingOrderFragmentCommand = new ShowRatingOrderFragmentCommand(count, rating);
        viewCommands.beforeApply(showRatingOrderFragmentCommand);

        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showRatingOrderFragment(count, rating);
        }

        viewCommands.afterApply(showRatingOrderFragmentCommand);
    }

    /**
     * Show cancel dialog finish message
     */
    public class ShowCancelDialogFinishMessageCommand extends ViewCommand<FinishedOrderView> {
        public final int code;

        public final float rating;

        public final String message;

        public final boolean finish;

        ShowCancelDialogFinishMessageCommand(int code, float rating, String message, boolean finish) {
            // All four values are captured together and delivered once. A later call while the
            // first is still pending adds another queued command rather than replacing it.
            super("showCancelDialogFinishMessage", OneExecutionStateStrategy.class);
            this.code = code;
            this.rating = rating;
            this.message = message;
            this.finish = finish;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.showCancelDialogFinishMessage(code, rating, message, finish);
        }
    }

    @Override
    public void showCancelDialogFinishMessage(int code, float rating, String message, boolean finish) {
        ShowCancelDialogFinishMessageCommand showCancelDialogFinishMessageCommand = new ShowCancelDialogFinishMessageCommand(code, rating, message, finish);
        viewCommands.beforeApply(showCancelDialogFinishMessageCommand);

        if (hasNotView()) return;

        for (FinishedOrderView view : views) {
            view.showCancelDialogFinishMessage(code, rating, message, finish);
        }

        viewCommands.afterApply(showCancelDialogFinishMessageCommand);
    }

    /**
     * Render gift products
     */
    public class RenderGiftProductsCommand extends ViewCommand<FinishedOrderView> {
        public final java.util.List<app.catalog.OrderProductModel> gifts;

        RenderGiftProductsCommand(java.util.List<app.catalog.OrderProductModel> gifts) {
            // Gift products keep only their latest list for replay. This is separate from
            // renderOrder's tag, so the two do not replace each other.
            super("renderGiftProducts", AddToEndSingleStrategy.class);
            this.gifts = gifts;
        }

        @Override
        public void apply(FinishedOrderView mvpView) {
            mvpView.renderGiftProducts(gifts);
        }
    }

    @Override
    public void renderGiftProducts(java.util.List<app.catalog.OrderProductModel> gifts) {
        RenderGiftProductsCommand renderGiftProductsCommand = new RenderGiftProductsCommand(gifts);
        viewCommands.beforeApply(renderGiftProductsCommand);

        // Without an attached view, afterApply is not called; the stored gift list is applied when
        // a view attaches.
        if (hasNotView()) return;

        for (FinishedOrderView view :views) {
            view.renderGiftProducts(gifts);
        }

        viewCommands.afterApply(renderGiftProductsCommand);
    }

}
