package ratingviews;

import java.util.List;
import products.Product;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each RatingOrderProductComponentsView call as a Moxy command before passing it to the
 * attached views; each command's strategy decides what a view that attaches later gets replayed.
 */
public class RatingOrderProductComponentsViewState extends MvpViewState<RatingOrderProductComponentsView> implements RatingOrderProductComponentsView {

    @Override
    public void displayComponents(List<Product> components) {
        DisplayComponentsCommand displayComponentsCommand = new DisplayComponentsCommand(components);
        // Queued even with no view attached, so the latest components reach a view that attaches
        // later.
        viewCommands.beforeApply(displayComponentsCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderProductComponentsView view : views) {
            view.displayComponents(components);
        }

        // With AddToEndSingle the command stays queued here, so a re-attached view gets the same
        // list again.
        viewCommands.afterApply(displayComponentsCommand);
    }

    public class DisplayComponentsCommand extends ViewCommand<RatingOrderProductComponentsView> {
        public final List<Product> components;

        DisplayComponentsCommand(List<Product> components) {
            super("displayComponents", AddToEndSingleStrategy.class);
            this.components = components;
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
            mvpView.displayComponents(components);
        }
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // A close asked for with no view attached stays queued, so the sheet closes as soon as a
        // view attaches. Once run, it is dropped.
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) {
            return;
        }

        for (RatingOrderProductComponentsView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class CloseCommand extends ViewCommand<RatingOrderProductComponentsView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RatingOrderProductComponentsView mvpView) {
            mvpView.close();
        }
    }
}
