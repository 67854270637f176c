/*
 * Moxy view state for BannersView. Each call is wrapped in a command, queued according to that
 * command's strategy, and forwarded to every attached view, so a view that attaches later is
 * replayed the latest item list and page position.
 */
package catalog.promo;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class BannersViewState extends MvpViewState<BannersView> implements BannersView {
    /**
     * AddToEndSingleStrategy keeps only the latest showItems, so a newly attached view receives
     * the ids from the most recent call. The array reference is stored as given, so later writes
     * to that array show up in a replay.
     */
    public class ShowItemsCommand extends ViewCommand<BannersView> {
        public final int[] ids;

        ShowItemsCommand(int[] ids) {
            super("showItems", AddToEndSingleStrategy.class);
            this.ids = ids;
        }

        @Override
        public void apply(BannersView mvpView) {
            mvpView.showItems(this.ids);
        }
    }

    /**
     * Page navigation is also kept under AddToEndSingleStrategy, so a recreated view returns to
     * the last requested page. For example, navigateToPageByIndex(2, true) replays as index 2 with
     * animation.
     */
    public class NavigateToPageByIndexCommand extends ViewCommand<BannersView> {
        public final boolean animate;
        public final int index;

        NavigateToPageByIndexCommand(int index, boolean animate) {
            super("navigateToPageByIndex", AddToEndSingleStrategy.class);
            this.index = index;
            this.animate = animate;
        }

        @Override
        public void apply(BannersView mvpView) {
            mvpView.navigateToPageByIndex(this.index, this.animate);
        }
    }

    @Override
    public void showItems(int[] ids) {
        ShowItemsCommand command = new ShowItemsCommand(ids);
        this.viewCommands.beforeApply(command);
        // With no view attached, beforeApply has already queued the command, so it is delivered on
        // the next attach. afterApply is reached only after a real delivery to the attached views.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((BannersView) it.next()).showItems(ids);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateToPageByIndex(int index, boolean animate) {
        NavigateToPageByIndexCommand command = new NavigateToPageByIndexCommand(index, animate);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((BannersView) it.next()).navigateToPageByIndex(index, animate);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
