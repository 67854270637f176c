/*
 * Records every PromoView call as a Moxy view command and forwards it to the attached views, so a
 * view that attaches later is brought up to date from the command queue. Each public method builds
 * its command and passes it to viewCommands.beforeApply so the command's strategy can queue it.
 * Only when some view is attached does it call the same method on every view in views and then
 * call afterApply. Close, render, loading and connection-error commands keep only their latest
 * instance, navigation and prefetch commands run once, and the default error is never kept.
 */
package catalog.promo;

import java.util.Iterator;
import java.util.List;

import model.banner.BannerModel;
import model.banner.RequestState;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class PromoViewState extends MvpViewState<PromoView> implements PromoView {
    /**
     * Kept in the queue under AddToEndSingleStrategy, so a view that attaches after close() was
     * issued still receives close() on attach.
     */
    public class CloseCommand extends ViewCommand<PromoView> {
        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.close();
        }
    }

    /**
     * Under OneExecutionStateStrategy the action is delivered once. If it is issued with no view
     * attached, it waits in the queue for the next attach and is removed after that single run.
     */
    public class NavigateToActionCommand extends ViewCommand<PromoView> {
        public final BannerModel action;

        NavigateToActionCommand(BannerModel action) {
            super("navigateToAction", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToAction(this.action);
        }
    }

    /**
     * Previous and next promo navigation, like the login and bonus-card commands below, runs once.
     * Re-attaching a view therefore does not repeat a page switch that has already been made.
     */
    public class NavigateToPrevPromoCommand extends ViewCommand<PromoView> {
        NavigateToPrevPromoCommand() {
            super("navigateToPrevPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToPrevPromo();
        }
    }

    public class NavigateToNextPromoCommand extends ViewCommand<PromoView> {
        NavigateToNextPromoCommand() {
            super("navigateToNextPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToNextPromo();
        }
    }

    /**
     * Login navigation issued while the screen is detached is held until a view attaches and then
     * fires exactly once, not on every later attach.
     */
    public class NavigateToLoginCommand extends ViewCommand<PromoView> {
        NavigateToLoginCommand() {
            super("navigateToLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToLogin();
        }
    }

    public class NavigateToRegistryBonusCardCommand extends ViewCommand<PromoView> {
        NavigateToRegistryBonusCardCommand() {
            super("navigateToRegistryBonusCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToRegistryBonusCard();
        }
    }

    public class NavigateToBonusCardCommand extends ViewCommand<PromoView> {
        NavigateToBonusCardCommand() {
            super("navigateToBonusCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToBonusCard();
        }
    }

    /**
     * Stores the caller's list reference together with the position, so a replay after re-attach
     * renders the list's contents as they are at replay time.
     */
    public class RenderHeaderCommand extends ViewCommand<PromoView> {
        public final List<BannerModel> items;
        public final int position;

        RenderHeaderCommand(int position, List<BannerModel> items) {
            super("renderHeader", AddToEndSingleStrategy.class);
            this.position = position;
            this.items = items;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.renderHeader(this.position, this.items);
        }
    }

    /**
     * Every renderBanner call replaces the previous queued one, whatever its position. For
     * example, renderBanner(b1, 0, s) then renderBanner(b2, 1, s) with no view attached replays
     * only b2 at position 1.
     */
    public class RenderBannerCommand extends ViewCommand<PromoView> {
        public final BannerModel banner;
        public final int position;
        public final RequestState.Status target;

        RenderBannerCommand(BannerModel banner, int position, RequestState.Status target) {
            super("renderBanner", AddToEndSingleStrategy.class);
            this.banner = banner;
            this.position = position;
            this.target = target;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.renderBanner(this.banner, this.position, this.target);
        }
    }

    /**
     * showLoading(true) followed by showLoading(false) while detached leaves only the false
     * command queued. A view attaching afterwards therefore starts with loading off.
     */
    public class ShowLoadingCommand extends ViewCommand<PromoView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.showLoading(this.loading);
        }
    }

    /**
     * SkipStrategy keeps nothing in the queue, so a default error issued while no view is attached
     * is dropped and never shown later.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<PromoView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * Unlike the default error, a connection error stays queued and is replayed on attach. Only
     * the latest Throwable is kept.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<PromoView> {
        public final Throwable error;

        ShowConnectionErrorCommand(Throwable error) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.showConnectionError(this.error);
        }
    }

    /**
     * Prefetching runs once per call. A call made while detached executes on the next attach and
     * is then removed from the queue.
     */
    public class PrefetchImagesCommand extends ViewCommand<PromoView> {
        public final List<BannerModel> items;

        PrefetchImagesCommand(List<BannerModel> items) {
            super("prefetchImages", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.prefetchImages(this.items);
        }
    }

    /**
     * Pattern shared by every method below. beforeApply queues the command according to its
     * strategy before delivery, so a detached screen still gets it later. afterApply runs only
     * after delivery, which lets OneExecutionStateStrategy drop a command that has already
     * executed.
     */
    @Override
    public void navigateToBonusCard() {
        NavigateToBonusCardCommand command = new NavigateToBonusCardCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            // views is walked with a raw Iterator and each element is cast to PromoView, so every
            // attached view receives the call in turn.
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).navigateToBonusCard();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * When no view is attached this method has no lasting effect, because SkipStrategy queues
     * nothing for beforeApply to keep.
     */
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).showDefaultError();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Position and items travel in one command, so a replay always restores them as the pair last
     * sent.
     */
    @Override
    public void renderHeader(int position, List<BannerModel> items) {
        RenderHeaderCommand command = new RenderHeaderCommand(position, items);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).renderHeader(position, items);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void renderBanner(BannerModel banner, int position, RequestState.Status target) {
        // target is queued with the banner and position, so a replay restores the request status
        // that belonged to that banner.
        RenderBannerCommand command = new RenderBannerCommand(banner, position, target);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).renderBanner(banner, position, target);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void prefetchImages(List<BannerModel> items) {
        // A prefetch issued while views are attached is executed immediately, and afterApply then
        // removes it so it is not repeated on the next attach.
        PrefetchImagesCommand command = new PrefetchImagesCommand(items);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).prefetchImages(items);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // The loading flag is delivered now to attached views and also stays queued as the current
        // loading state.
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).showLoading(loading);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showConnectionError(Throwable error) {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).showConnectionError(error);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateToRegistryBonusCard() {
        NavigateToRegistryBonusCardCommand command = new NavigateToRegistryBonusCardCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).navigateToRegistryBonusCard();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void close() {
        // close() reaches every attached view now and, because it stays queued, any view that
        // attaches after it as well.
        CloseCommand command = new CloseCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).close();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateToAction(BannerModel action) {
        // A navigation action issued before any view is attached is not lost; it fires on the
        // first attach. The BannerModel reference is held until then.
        NavigateToActionCommand command = new NavigateToActionCommand(action);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).navigateToAction(action);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateToNextPromo() {
        NavigateToNextPromoCommand command = new NavigateToNextPromoCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).navigateToNextPromo();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateToPrevPromo() {
        NavigateToPrevPromoCommand command = new NavigateToPrevPromoCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).navigateToPrevPromo();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateToLogin() {
        NavigateToLoginCommand command = new NavigateToLoginCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PromoView) it.next()).navigateToLogin();
            }
            this.viewCommands.afterApply(command);
        }
    }
}
