/*
 * Lets a presenter drive the catalog screen's view interface whether or not a view is currently
 * attached. Each override wraps its arguments in a command object and registers it with the
 * inherited command queue through beforeApply. It then forwards the call to every attached view
 * and reports completion through afterApply. The strategy class given to each command's
 * constructor decides what the queue keeps for views that attach later. AddToEndSingleStrategy
 * keeps only the latest command of that kind, OneExecutionStateStrategy keeps a command until it
 * has run once, and SkipStrategy keeps nothing.
 */
package app.catalog.view;

import app.catalog.model.CatalogAdapterModel;
import app.catalog.model.UserBonusesModel;
import app.menu.model.MainCatalogAdapterModel;
import app.shop.Cart;
import app.shop.Order;
import app.shop.OrderInfo;
import app.shop.OrderType;
import app.shop.PromoPage;
import app.stoplist.StopList;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * The views collection, the viewCommands queue and hasNotView all come from MvpViewState, and
 * every override below follows the same four steps in the same order.
 */
public class CheckoutViewState extends MvpViewState<CatalogView> implements CatalogView {

    @Override
    public void showCategories(List<CatalogAdapterModel.CatalogCategoryAdapterModel> categories) {
        // The command is built before any view check because the queue needs it even when nothing
        // is attached, so it can replay it on the next attach.
        SubmitCategoriesCommand command = new SubmitCategoriesCommand(categories);
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a command whose strategy waits for one
        // execution stays pending until a view attaches and receives it.
        if (hasNotView()) return;

        // Every attached view gets the same list reference, and the command keeps that same
        // reference, so later changes to the list also show up when the command is replayed.
        for (CatalogView view : views) {
            view.showCategories(categories);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored with AddToEndSingleStrategy, so a second showCategories call replaces the first in
     * the queue and a view that reattaches receives only the latest category list.
     */
    public class SubmitCategoriesCommand extends ViewCommand<CatalogView> {
        public final List<CatalogAdapterModel.CatalogCategoryAdapterModel> categories;

        SubmitCategoriesCommand(List<CatalogAdapterModel.CatalogCategoryAdapterModel> categories) {
            // The first constructor argument is the command's tag; the second picks the queue
            // strategy.
            super("submitCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(CatalogView mvpView) {
            // Called by the queue when it replays a stored command to a newly attached view, not
            // only by the direct loop above.
            mvpView.showCategories(this.categories);
        }
    }

    @Override
    public void showLoadError(OrderType.Mode deliveryInfo) {
        // The command class stored for showLoadError uses OneExecutionStateStrategy: if no view is
        // attached, it waits in the queue, runs once on the next attach and is then dropped.
        ShowChangeDeliveryDialogCommand command = new ShowChangeDeliveryDialogCommand(deliveryInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showLoadError(deliveryInfo);
        }

        viewCommands.afterApply(command);
    }

    public class ShowChangeDeliveryDialogCommand extends ViewCommand<CatalogView> {
        public final OrderType.Mode deliveryInfo;

        ShowChangeDeliveryDialogCommand(OrderType.Mode deliveryInfo) {
            super("showChangeDeliveryDialog", OneExecutionStateStrategy.class);
            this.deliveryInfo = deliveryInfo;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showLoadError(this.deliveryInfo);
        }
    }

    @Override
    public void showProgress(int itemsFrom, int totalItems) {
        // Uses OneExecutionStateStrategy, so a progress update made while detached is delivered
        // once on attach and not again on later reattaches.
        ShowGiftForRegistrationDialogCommand command = new ShowGiftForRegistrationDialogCommand(itemsFrom, totalItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showProgress(itemsFrom, totalItems);
        }

        // afterApply lets the one-execution strategy remove the command now that the attached
        // views have run it.
        viewCommands.afterApply(command);
    }

    public class ShowGiftForRegistrationDialogCommand extends ViewCommand<CatalogView> {
        /**
         * fromId holds itemsFrom and toId holds totalItems; for example, showProgress(20, 100) is
         * stored as fromId 20 and toId 100 and replayed as showProgress(20, 100).
         */
        public final int fromId;
        public final int toId;

        ShowGiftForRegistrationDialogCommand(int fromId, int toId) {
            super("showGiftForRegistrationDialog", OneExecutionStateStrategy.class);
            this.fromId = fromId;
            this.toId = toId;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showProgress(this.fromId, this.toId);
        }
    }

    @Override
    public void showDeliveryInfo(OrderType.Mode deliveryInfo, Date date, Integer storeId, String note) {
        // Nothing here checks for null; a null date, storeId or note is stored and replayed
        // exactly as passed.
        InitDeliveryInfoCommand command = new InitDeliveryInfoCommand(deliveryInfo, date, storeId, note);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showDeliveryInfo(deliveryInfo, date, storeId, note);
        }

        viewCommands.afterApply(command);
    }

    public class InitDeliveryInfoCommand extends ViewCommand<CatalogView> {
        public final OrderType.Mode deliveryInfo;
        public final Date date;
        /**
         * integer carries the storeId argument and text carries the note, in the same order that
         * apply passes them back.
         */
        public final Integer integer;
        public final String text;

        InitDeliveryInfoCommand(OrderType.Mode deliveryInfo, Date date, Integer integer, String text) {
            super("initDeliveryInfo", AddToEndSingleStrategy.class);
            this.deliveryInfo = deliveryInfo;
            this.date = date;
            this.integer = integer;
            this.text = text;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showDeliveryInfo(this.deliveryInfo, this.date, this.integer, this.text);
        }
    }

    @Override
    public void showBanners(List<Order> orders) {
        // Kept with AddToEndSingleStrategy, so only the most recent order list survives for a view
        // that attaches later.
        SubmitCurrentOrdersCommand command = new SubmitCurrentOrdersCommand(orders);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showBanners(orders);
        }

        viewCommands.afterApply(command);
    }

    public class SubmitCurrentOrdersCommand extends ViewCommand<CatalogView> {
        public final List<Order> orders;

        SubmitCurrentOrdersCommand(List<Order> orders) {
            super("submitCurrentOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showBanners(this.orders);
        }
    }

    @Override
    public void showPromotions(List<PromoPage> pages, boolean selection) {
        // The selection flag is stored in the command's refresh field and passed back unchanged on
        // replay.
        SubmitStoriesCommand command = new SubmitStoriesCommand(pages, selection);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showPromotions(pages, selection);
        }

        viewCommands.afterApply(command);
    }

    public class SubmitStoriesCommand extends ViewCommand<CatalogView> {
        public final List<PromoPage> stories;
        public final boolean refresh;

        SubmitStoriesCommand(List<PromoPage> stories, boolean refresh) {
            super("submitStories", AddToEndSingleStrategy.class);
            this.stories = stories;
            this.refresh = refresh;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showPromotions(this.stories, this.refresh);
        }
    }

    @Override
    public void showTags(List<MainCatalogAdapterModel> catalog) {
        // AddToEndSingleStrategy: each new catalog list replaces the previously stored one.
        SubmitCatalogCommand command = new SubmitCatalogCommand(catalog);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showTags(catalog);
        }

        viewCommands.afterApply(command);
    }

    public class SubmitCatalogCommand extends ViewCommand<CatalogView> {
        public final List<MainCatalogAdapterModel> catalog;

        SubmitCatalogCommand(List<MainCatalogAdapterModel> catalog) {
            super("submitCatalog", AddToEndSingleStrategy.class);
            this.catalog = catalog;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showTags(this.catalog);
        }
    }

    @Override
    public void showFatalError(Throwable throwable) {
        // Unlike showError, this command is kept with AddToEndSingleStrategy, so the latest fatal
        // error is shown again to any view that reattaches.
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showFatalError(throwable);
        }

        viewCommands.afterApply(command);
    }

    public class ShowConnectionErrorCommand extends ViewCommand<CatalogView> {
        public final Throwable throwable;

        ShowConnectionErrorCommand(Throwable throwable) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showFatalError(this.throwable);
        }
    }

    @Override
    public void showFilters(List<StopList.StopListItem> categories) {
        // OneExecutionStateStrategy: the item list reaches exactly one attach cycle; if it arrives
        // while detached it is delivered on the next attach.
        ShowStopListDialogCommand command = new ShowStopListDialogCommand(categories);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showFilters(categories);
        }

        viewCommands.afterApply(command);
    }

    public class ShowStopListDialogCommand extends ViewCommand<CatalogView> {
        public final List<StopList.StopListItem> stopList;

        ShowStopListDialogCommand(List<StopList.StopListItem> stopList) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopList = stopList;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showFilters(this.stopList);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only the last value survives while detached: setRefreshing(true) followed by
        // setRefreshing(false) leaves one stored command, so an attaching view receives just
        // false.
        ShowShimmerCommand command = new ShowShimmerCommand(refreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.setRefreshing(refreshing);
        }

        viewCommands.afterApply(command);
    }

    public class ShowShimmerCommand extends ViewCommand<CatalogView> {
        public final boolean visible;

        ShowShimmerCommand(boolean visible) {
            super("showShimmer", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.setRefreshing(this.visible);
        }
    }

    @Override
    public void showPriceRange(Integer fromId, Integer toId) {
        // Both bounds are boxed Integers, so null passes through to the view unchanged;
        // firstScroll holds fromId and secondScroll holds toId.
        ShowInitialScrollCommand command = new ShowInitialScrollCommand(fromId, toId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showPriceRange(fromId, toId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowInitialScrollCommand extends ViewCommand<CatalogView> {
        public final Integer firstScroll;
        public final Integer secondScroll;

        ShowInitialScrollCommand(Integer fromId, Integer toId) {
            super("showInitialScroll", OneExecutionStateStrategy.class);
            this.firstScroll = fromId;
            this.secondScroll = toId;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showPriceRange(this.firstScroll, this.secondScroll);
        }
    }

    @Override
    public void showSelectedItems(int firstScroll, int[] selectedItems) {
        // The int array is stored by reference, not copied, so a replay passes the array's
        // contents as they are at replay time.
        ShowStorieFragmentCommand command = new ShowStorieFragmentCommand(firstScroll, selectedItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showSelectedItems(firstScroll, selectedItems);
        }

        viewCommands.afterApply(command);
    }

    public class ShowStorieFragmentCommand extends ViewCommand<CatalogView> {
        public final int storyId;
        public final int[] storyIds;

        ShowStorieFragmentCommand(int storyId, int[] storyIds) {
            super("showStorieFragment", OneExecutionStateStrategy.class);
            this.storyId = storyId;
            this.storyIds = storyIds;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showSelectedItems(this.storyId, this.storyIds);
        }
    }

    @Override
    public void showStock(OrderInfo order) {
        // OneExecutionStateStrategy: the order info is applied once, either now or on the next
        // attach, and is then discarded.
        ShowRateLastOrderDialogCommand command = new ShowRateLastOrderDialogCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showStock(order);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRateLastOrderDialogCommand extends ViewCommand<CatalogView> {
        public final OrderInfo lastOrder;

        ShowRateLastOrderDialogCommand(OrderInfo lastOrder) {
            super("showRateLastOrderDialog", OneExecutionStateStrategy.class);
            this.lastOrder = lastOrder;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showStock(this.lastOrder);
        }
    }

    @Override
    public void showCartBadge(Cart cartInfo) {
        // The cart badge command uses AddToEndSingleStrategy, so a returning view always receives
        // the latest cart passed here.
        UpdateCartInfoCommand command = new UpdateCartInfoCommand(cartInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showCartBadge(cartInfo);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateCartInfoCommand extends ViewCommand<CatalogView> {
        public final Cart cartInfo;

        UpdateCartInfoCommand(Cart cartInfo) {
            super("updateCartInfo", AddToEndSingleStrategy.class);
            this.cartInfo = cartInfo;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showCartBadge(this.cartInfo);
        }
    }

    @Override
    public void showError(Throwable error) {
        // SkipStrategy means nothing is queued; an error raised while no view is attached is lost
        // rather than shown later.
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    public class ShowThrowErrorCommand extends ViewCommand<CatalogView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showError(this.throwable);
        }
    }

    @Override
    public void hideLoading() {
        // Carries no arguments; OneExecutionStateStrategy makes a hideLoading issued while
        // detached run once on the next attach.
        ShowUpdateAppDialogCommand command = new ShowUpdateAppDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowUpdateAppDialogCommand extends ViewCommand<CatalogView> {
        ShowUpdateAppDialogCommand() {
            super("showUpdateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showPromo(UserBonusesModel bonuses) {
        // AddToEndSingleStrategy keeps only the latest bonuses model for replay.
        UpdateBonusesViewCommand command = new UpdateBonusesViewCommand(bonuses);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showPromo(bonuses);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateBonusesViewCommand extends ViewCommand<CatalogView> {
        public final UserBonusesModel bonuses;

        UpdateBonusesViewCommand(UserBonusesModel bonuses) {
            super("updateBonusesView", AddToEndSingleStrategy.class);
            this.bonuses = bonuses;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showPromo(this.bonuses);
        }
    }

    @Override
    public void showSubstitutes(OrderType.Mode deliveryInfo, List<? extends OrderType.Mode> deliveryInfos, Date date, Integer integer, String text) {
        // Uses SkipStrategy, so these five arguments reach only the views attached at this moment
        // and are never replayed.
        ShowDeliveryInfoDialogCommand command = new ShowDeliveryInfoDialogCommand(deliveryInfo, deliveryInfos, date, integer, text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showSubstitutes(deliveryInfo, deliveryInfos, date, integer, text);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDeliveryInfoDialogCommand extends ViewCommand<CatalogView> {
        public final OrderType.Mode deliveryInfo;
        /**
         * The wildcard list type lets callers pass a list of any subtype of OrderType.Mode; it is
         * handed to the view as is.
         */
        public final List<? extends OrderType.Mode> deliveryInfos;
        public final Date date;
        public final Integer integer;
        public final String text;

        ShowDeliveryInfoDialogCommand(OrderType.Mode deliveryInfo, List<? extends OrderType.Mode> deliveryInfos, Date date, Integer integer, String text) {
            super("showDeliveryInfoDialog", SkipStrategy.class);
            this.deliveryInfo = deliveryInfo;
            this.deliveryInfos = deliveryInfos;
            this.date = date;
            this.integer = integer;
            this.text = text;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showSubstitutes(this.deliveryInfo, this.deliveryInfos, this.date, this.integer, this.text);
        }
    }

    @Override
    public void showMessage(String text) {
        // Uses SkipStrategy under the tag "showError"; a message sent while detached is dropped.
        ShowErrorCommand command = new ShowErrorCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showMessage(text);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<CatalogView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    @Override
    public void showMessage(String text, boolean position) {
        // The boolean is stored as checked; with OneExecutionStateStrategy the pair is shown once,
        // immediately or on the next attach.
        ShowAddressCheckDialogCommand command = new ShowAddressCheckDialogCommand(text, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showMessage(text, position);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAddressCheckDialogCommand extends ViewCommand<CatalogView> {
        public final String text;
        public final boolean checked;

        ShowAddressCheckDialogCommand(String text, boolean checked) {
            super("showAddressCheckDialog", OneExecutionStateStrategy.class);
            this.text = text;
            this.checked = checked;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showMessage(this.text, this.checked);
        }
    }

    @Override
    public void showItemDetails(OrderType.Mode deliveryInfo) {
        // OneExecutionStateStrategy: the mode is delivered to one attach cycle and then removed
        // from the queue.
        ShowMapCommand command = new ShowMapCommand(deliveryInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showItemDetails(deliveryInfo);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMapCommand extends ViewCommand<CatalogView> {
        public final OrderType.Mode deliveryInfo;

        ShowMapCommand(OrderType.Mode deliveryInfo) {
            super("showMap", OneExecutionStateStrategy.class);
            this.deliveryInfo = deliveryInfo;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showItemDetails(this.deliveryInfo);
        }
    }

    @Override
    public void setEmptyState(boolean visible) {
        // Unlike setRefreshing, each call made while detached is queued separately:
        // setEmptyState(true) then setEmptyState(false) both run, in that order, on attach.
        ShowLocationBubbleCommand command = new ShowLocationBubbleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.setEmptyState(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLocationBubbleCommand extends ViewCommand<CatalogView> {
        public final boolean visible;

        ShowLocationBubbleCommand(boolean visible) {
            super("showLocationBubble", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.setEmptyState(this.visible);
        }
    }

    @Override
    public void showDialog(String address, String timeLimit) {
        // address is stored as street and timeLimit as comment; AddToEndSingleStrategy keeps only
        // the latest pair.
        SubmitDeliveryAddressCommand command = new SubmitDeliveryAddressCommand(address, timeLimit);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showDialog(address, timeLimit);
        }

        viewCommands.afterApply(command);
    }

    public class SubmitDeliveryAddressCommand extends ViewCommand<CatalogView> {
        public final String street;

        public final String comment;

        SubmitDeliveryAddressCommand(String street, String comment) {
            super("submitDeliveryAddress", AddToEndSingleStrategy.class);
            this.street = street;
            this.comment = comment;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showDialog(this.street, this.comment);
        }
    }

    @Override
    public void showDefaultError() {
        // Same four steps as the other overrides, with no argument; SkipStrategy drops the command
        // if no view is attached.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CatalogView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showMessage(int messageResId) {
        // The int overload uses SkipStrategy under the tag "showMessage", so it is never replayed,
        // just like the String overload.
        ShowMessageResCommand command = new ShowMessageResCommand(messageResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : views) {
            view.showMessage(messageResId);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageResCommand extends ViewCommand<CatalogView> {
        public final int messageResId;

        ShowMessageResCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }
}
