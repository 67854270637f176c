package views;

import app.shop.PaymentType;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each TipsView call as a Moxy command before passing it to the attached views; each
 * command's strategy decides what a view that attaches later gets replayed.
 */
public class TipsViewState extends MvpViewState<TipsView> implements TipsView {

    @Override
    public void setPaymentVisible(boolean visible) {
        SetPaymentVisibleCommand setPaymentVisibleCommand = new SetPaymentVisibleCommand(visible);
        // Recorded before the view check, so visibility set while no view is attached is still
        // applied when one attaches.
        viewCommands.beforeApply(setPaymentVisibleCommand);

        // Without a view the queued command is all that is left; the loop and afterApply are
        // skipped.
        if (hasNotView()) {
            return;
        }

        for (TipsView view : views) {
            view.setPaymentVisible(visible);
        }

        // For add-to-end-single nothing more happens here, and the command stays to be replayed to
        // later views.
        viewCommands.afterApply(setPaymentVisibleCommand);
    }

    public class SetPaymentVisibleCommand extends ViewCommand<TipsView> {
        public final boolean visible;

        SetPaymentVisibleCommand(boolean visible) {
            // A later call replaces this one in the queue, so a view that attaches later gets only
            // the current visibility.
            super("setPaymentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.setPaymentVisible(visible);
        }
    }

    @Override
    public void requestPayment(String paymentDataRequest) {
        RequestPaymentCommand requestPaymentCommand = new RequestPaymentCommand(paymentDataRequest);
        // A payment request made with no view attached stays queued and runs once when a view
        // attaches.
        viewCommands.beforeApply(requestPaymentCommand);

        if (hasNotView()) {
            return;
        }

        for (TipsView view : views) {
            view.requestPayment(paymentDataRequest);
        }

        // One-execution removes the command here, so a view that attaches after the payment
        // started is not asked again.
        viewCommands.afterApply(requestPaymentCommand);
    }

    public class RequestPaymentCommand extends ViewCommand<TipsView> {
        public final String paymentDataRequest;

        RequestPaymentCommand(String paymentDataRequest) {
            // One-execution: replaying a payment request would start a second payment.
            super("requestPayment", OneExecutionStateStrategy.class);
            this.paymentDataRequest = paymentDataRequest;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.requestPayment(paymentDataRequest);
        }
    }

    @Override
    public void openPaymentPage(String url) {
        OpenPaymentPageCommand openPaymentPageCommand = new OpenPaymentPageCommand(url);
        viewCommands.beforeApply(openPaymentPageCommand);

        if (hasNotView()) {
            return;
        }

        for (TipsView view : views) {
            view.openPaymentPage(url);
        }

        viewCommands.afterApply(openPaymentPageCommand);
    }

    public class OpenPaymentPageCommand extends ViewCommand<TipsView> {
        public final String url;

        OpenPaymentPageCommand(String url) {
            // Run once, so a recreated view does not reopen the payment page.
            super("openPaymentPage", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.openPaymentPage(url);
        }
    }

    @Override
    public void showPaymentTypes(List<PaymentType> paymentTypes, PaymentType selectedPaymentType) {
        ShowPaymentTypesCommand showPaymentTypesCommand = new ShowPaymentTypesCommand(paymentTypes, selectedPaymentType);
        viewCommands.beforeApply(showPaymentTypesCommand);

        if (hasNotView()) {
            return;
        }

        for (TipsView view : views) {
            view.showPaymentTypes(paymentTypes, selectedPaymentType);
        }

        viewCommands.afterApply(showPaymentTypesCommand);
    }

    public class ShowPaymentTypesCommand extends ViewCommand<TipsView> {
        public final List<PaymentType> paymentTypes;
        public final PaymentType selectedPaymentType;

        ShowPaymentTypesCommand(List<PaymentType> paymentTypes, PaymentType selectedPaymentType) {
            // Both lists are kept as given, and a null selection is replayed as null.
            super("showPaymentTypes", AddToEndSingleStrategy.class);
            this.paymentTypes = paymentTypes;
            this.selectedPaymentType = selectedPaymentType;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.showPaymentTypes(paymentTypes, selectedPaymentType);
        }
    }

    @Override
    public void showReceiptScreen(int orderId) {
        ShowReceiptScreenCommand showReceiptScreenCommand = new ShowReceiptScreenCommand(orderId);
        viewCommands.beforeApply(showReceiptScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (TipsView view : views) {
            view.showReceiptScreen(orderId);
        }

        viewCommands.afterApply(showReceiptScreenCommand);
    }

    public class ShowReceiptScreenCommand extends ViewCommand<TipsView> {
        public final int orderId;

        ShowReceiptScreenCommand(int orderId) {
            // Run once, so the receipt screen is not opened again when the view is recreated.
            super("showReceiptScreen", OneExecutionStateStrategy.class);
            this.orderId = orderId;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.showReceiptScreen(orderId);
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (TipsView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<TipsView> {
        ShowDefaultErrorCommand() {
            // Errors run once and are not replayed to a view that attaches later.
            super("showDefaultError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TipsView mvpView) {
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

        for (TipsView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<TipsView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            // Shown once, so a recreated view does not repeat the message.
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(TipsView mvpView) {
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

        for (TipsView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<TipsView> {
        public final String message;

        ShowMessage2Command(String message) {
            // The tag names the interface method, so both showMessage overloads share
            // "showMessage".
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TipsView mvpView) {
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

        for (TipsView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<TipsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Holds the throwable until the command runs, and runs only once.
            super("showError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(TipsView mvpView) {
            mvpView.showError(e);
        }
    }
}
