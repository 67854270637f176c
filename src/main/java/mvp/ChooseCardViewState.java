package mvp;

import app.catalog.PaymentCardModel;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardState;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state of ChooseCardView, in the shape Moxy generates it: each call is recorded through
 * its strategy before it reaches the attached views, so a view attached later replays it.
 */
public class ChooseCardViewState extends MvpViewState<ChooseCardView> implements ChooseCardView {

    @Override
    public void returnCard(PaymentCardModel paymentCard) {
        ReturnCardCommand command = new ReturnCardCommand(paymentCard);
        // Recording before delivery is what lets a view attached later replay the command. With no
        // view, the call stops after recording.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChooseCardView view : views) {
            view.returnCard(paymentCard);
        }
        // For returnCard and showState this removes the command once delivered, so neither is
        // replayed to a later view.
        viewCommands.afterApply(command);
    }

    @Override
    public void showAmount(float amount) {
        ShowAmountCommand command = new ShowAmountCommand(amount);
        // Only the latest amount is kept, so a reattached view shows the current amount to pay.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChooseCardView view : views) {
            view.showAmount(amount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showState(ChooseCardState state) {
        ShowStateCommand command = new ShowStateCommand(state);
        // A state is shown once. A view attached later does not see an old field error again.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChooseCardView view : views) {
            view.showState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        // Skip commands are never recorded. With no view attached, this error is lost.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChooseCardView view : views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int messageResId) {
        // Like the other Skip commands, a message sent while no view is attached is not shown
        // later.
        ShowMessageResCommand command = new ShowMessageResCommand(messageResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChooseCardView view : views) {
            view.showMessage(messageResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChooseCardView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChooseCardView view : views) {
            view.showError(e);
        }
        viewCommands.afterApply(command);
    }

    public class ReturnCardCommand extends ViewCommand<ChooseCardView> {
        public final PaymentCardModel paymentCard;

        ReturnCardCommand(PaymentCardModel paymentCard) {
            // Not replayed after delivery, so a view recreated afterwards does not receive the
            // same card again.
            super("returnCard", OneExecutionStateStrategy.class);
            this.paymentCard = paymentCard;
        }

        @Override
        public void apply(ChooseCardView mvpView) {
            mvpView.returnCard(paymentCard);
        }
    }

    public class ShowAmountCommand extends ViewCommand<ChooseCardView> {
        public final float amount;

        ShowAmountCommand(float amount) {
            // Replaces any earlier showAmount in the queue, leaving one amount to replay.
            super("showAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(ChooseCardView mvpView) {
            mvpView.showAmount(amount);
        }
    }

    public class ShowStateCommand extends ViewCommand<ChooseCardView> {
        public final ChooseCardState state;

        ShowStateCommand(ChooseCardState state) {
            super("showState", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ChooseCardView mvpView) {
            mvpView.showState(state);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<ChooseCardView> {

        ShowDefaultErrorCommand() {
            // Skip strategy: nothing is queued, so this reaches only views attached at the moment
            // of the call.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(ChooseCardView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowMessageResCommand extends ViewCommand<ChooseCardView> {
        public final int messageResId;

        ShowMessageResCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ChooseCardView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ChooseCardView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChooseCardView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ChooseCardView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(ChooseCardView mvpView) {
            mvpView.showError(e);
        }
    }
}
