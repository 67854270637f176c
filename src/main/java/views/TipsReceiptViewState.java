package views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records each TipsReceiptView call as a Moxy command before passing it to the attached views;
 * each command's strategy decides what a view that attaches later gets replayed.
 */
public class TipsReceiptViewState extends MvpViewState<TipsReceiptView> implements TipsReceiptView {

    @Override
    public void showReceipt(String url) {
        ShowReceiptCommand showReceiptCommand = new ShowReceiptCommand(url);
        // Recorded before the view check, so a receipt that arrives with no view attached is still
        // shown once one attaches.
        viewCommands.beforeApply(showReceiptCommand);

        // The command waits in the queue for the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (TipsReceiptView view : views) {
            view.showReceipt(url);
        }

        // Add-to-end-single does nothing after applying, so the command stays for replay.
        viewCommands.afterApply(showReceiptCommand);
    }

    public class ShowReceiptCommand extends ViewCommand<TipsReceiptView> {
        public final String url;

        ShowReceiptCommand(String url) {
            // A later showReceipt replaces this one in the queue, so replay shows only the newest
            // receipt.
            super("showReceipt", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
            mvpView.showReceipt(url);
        }
    }

    @Override
    public void showRetryError() {
        ShowRetryErrorCommand showRetryErrorCommand = new ShowRetryErrorCommand();
        viewCommands.beforeApply(showRetryErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (TipsReceiptView view : views) {
            view.showRetryError();
        }

        viewCommands.afterApply(showRetryErrorCommand);
    }

    public class ShowRetryErrorCommand extends ViewCommand<TipsReceiptView> {
        ShowRetryErrorCommand() {
            // A retry error and a receipt have different tags, so a view that attaches later is
            // replayed both, in call order.
            super("showRetryError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
            mvpView.showRetryError();
        }
    }

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (TipsReceiptView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<TipsReceiptView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            // Only the last progress state is replayed, so a spinner turned off is not shown
            // again.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(TipsReceiptView mvpView) {
            mvpView.showProgress(show);
        }
    }
}
