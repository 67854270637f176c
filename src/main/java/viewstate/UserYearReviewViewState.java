package viewstate;

import auth.UserYearReview;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView;

/** Keeps the UserBrivoNoView calls as commands and replays them to a view that attaches. */
public class UserYearReviewViewState extends MvpViewState<UserBrivoNoView> implements UserBrivoNoView {

  @Override
  public void close() {
    CloseCommand closeCommand = new CloseCommand();
    // Recorded first, so a close that comes while no view is attached still reaches the next view
    // that attaches.
    viewCommands.beforeApply(closeCommand);

    if (hasNotView()) {
      return;
    }

    for (UserBrivoNoView view : views) {
      view.close();
    }

    // The one-execution strategy drops the command here, so the view closes only once.
    viewCommands.afterApply(closeCommand);
  }

  @Override
  public void showReview(UserYearReview review) {
    ShowReviewCommand showReviewCommand = new ShowReviewCommand(review);
    viewCommands.beforeApply(showReviewCommand);

    if (hasNotView()) {
      return;
    }

    for (UserBrivoNoView view : views) {
      view.showReview(review);
    }

    viewCommands.afterApply(showReviewCommand);
  }

  @Override
  public void openUrl(String url) {
    OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
    viewCommands.beforeApply(openUrlCommand);

    if (hasNotView()) {
      return;
    }

    for (UserBrivoNoView view : views) {
      view.openUrl(url);
    }

    viewCommands.afterApply(openUrlCommand);
  }

  public class CloseCommand extends ViewCommand<UserBrivoNoView> {

    CloseCommand() {
      // One-execution, so the close is not replayed to a view that attaches afterwards.
      super("close", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UserBrivoNoView mvpView) {
      mvpView.close();
    }
  }

  public class ShowReviewCommand extends ViewCommand<UserBrivoNoView> {
    public final UserYearReview review;

    ShowReviewCommand(UserYearReview review) {
      // Single-state clears every queued command and keeps only this one, so an undelivered close
      // or url queued earlier is dropped when a review is shown.
      super("showReview", SingleStateStrategy.class);
      this.review = review;
    }

    @Override
    public void apply(UserBrivoNoView mvpView) {
      mvpView.showReview(review);
    }
  }

  public class OpenUrlCommand extends ViewCommand<UserBrivoNoView> {
    public final String url;

    OpenUrlCommand(String url) {
      // Opened once per call, so a recreated view does not open the url again.
      super("openUrl", OneExecutionStateStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(UserBrivoNoView mvpView) {
      mvpView.openUrl(url);
    }
  }
}
