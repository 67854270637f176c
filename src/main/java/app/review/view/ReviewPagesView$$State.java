package app.review.view;

import app.catalog.Department;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records ReviewPagesView commands and replays them to views that attach, as each method's strategy says.
 */
public class ReviewPagesView$$State extends MvpViewState<ReviewPagesView> implements ReviewPagesView {
    @Override
    public void showReviews(List<Department> reviews) {
        ShowReviewsCommand showReviewsCommand = new ShowReviewsCommand(reviews);
        // Queued by the strategy before the view check, so unless the strategy skips it, a call
        // made with no view attached reaches a view that attaches later.
        viewCommands.beforeApply(showReviewsCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewPagesView view : views) {
            view.showReviews(reviews);
        }

        // Lets the strategy drop the command once the views have run it.
        viewCommands.afterApply(showReviewsCommand);
    }

    public class ShowReviewsCommand extends ViewCommand<ReviewPagesView> {
        public final List<Department> reviews;

        ShowReviewsCommand(List<Department> reviews) {
            // AddToEndSingle: only the latest review list is kept for replay.
            super("showReviews", AddToEndSingleStrategy.class);
            this.reviews = reviews;
        }

        @Override
        public void apply(ReviewPagesView mvpView) {
            mvpView.showReviews(reviews);
        }
    }
    @Override
    public void showReviewPage(int page) {
        ShowReviewPageCommand showReviewPageCommand = new ShowReviewPageCommand(page);
        viewCommands.beforeApply(showReviewPageCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewPagesView view : views) {
            view.showReviewPage(page);
        }

        viewCommands.afterApply(showReviewPageCommand);
    }

    public class ShowReviewPageCommand extends ViewCommand<ReviewPagesView> {
        public final int page;

        ShowReviewPageCommand(int page) {
            // Skip: a page change made with no view attached is lost and never replayed.
            super("showReviewPage", SkipStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(ReviewPagesView mvpView) {
            mvpView.showReviewPage(page);
        }
    }
}
