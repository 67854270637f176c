/*
 * Acts as the ListView handed to the presenter. Each ListView method wraps its arguments in a
 * matching command, passes it to viewCommands.beforeApply and, only when a view is attached, calls
 * that method on every view and then afterApply. The early return when no view is attached skips
 * afterApply, so what survives depends on the command's strategy. AddToEndSingleStrategy keeps the
 * latest command of that kind for replay, and OneExecutionStateStrategy holds a command until one
 * delivery. SkipStrategy keeps nothing, so a call made with no view attached is lost.
 */
package app.order.view;

import app.catalog.AdditionalProductAdapterModel;
import app.catalog.Notification2;
import app.catalog.OrderProductModel;
import app.shop.CourierRoute;
import app.shop.Order;
import app.shop.OsmRoute;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.stoplist.StopList;

/**
 * Records every ListView call as a command before forwarding it to the attached views. A view
 * attached later then gets the stored commands replayed according to each command's strategy.
 */
public class OrderViewState extends MvpViewState<ListView> implements ListView {

    /**
     * Product suggestions use OneExecutionStateStrategy. With no view attached, the command waits
     * in viewCommands and is shown once on the next attach, then dropped instead of being replayed
     * on later recreations.
     */
    @Override
    public void showAdditionalProducts(List<AdditionalProductAdapterModel> products) {

        OrderViewState.RenderAdditionalProductCommand renderAdditionalProductCommand = new OrderViewState.RenderAdditionalProductCommand(products);
        // beforeApply must run before the hasNotView check so that the command is recorded even
        // when no view can receive it yet.
        viewCommands.beforeApply(renderAdditionalProductCommand);

        // Returning here skips afterApply, which leaves a one-shot command queued for the next
        // attached view.
        if (hasNotView()) {
            return;
        }

        // views may hold several attached views, and each one receives the same list instance.
        for (ListView view : views) {
            view.showAdditionalProducts(products);
        }

        // afterApply lets the strategy drop the command once it has been delivered. For one-shot
        // commands this removes it, so a reattached view does not see it again.
        viewCommands.afterApply(renderAdditionalProductCommand);
    }

    /**
     * Command classes are inner, non-static classes, so each keeps a reference to this view state
     * besides its own arguments. Their constructors are package-private.
     */
    public class RenderAdditionalProductCommand extends ViewCommand<ListView> {
        public final List<AdditionalProductAdapterModel> products;

        RenderAdditionalProductCommand(List<AdditionalProductAdapterModel> products) {
            super("showAdditionalProducts", OneExecutionStateStrategy.class);
            // The list reference is stored as given, not copied, so later changes the caller makes
            // to that list show up when the command is replayed.
            this.products = products;
        }

        @Override
        public void apply(ListView view) {
            view.showAdditionalProducts(products);
        }
    }

    public class RenderOrderCommand extends ViewCommand<ListView> {
        public final Order summary;
        public final List<OrderProductModel> items;
        public final boolean isEnabled;

        RenderOrderCommand(
                Order summary,
                List<OrderProductModel> items,
                boolean isEnabled
        ) {
            // AddToEndSingleStrategy keeps only the newest command of this kind, so a view
            // attached later sees the last order, item list and enabled flag, not every earlier
            // call.
            super("showOrderProducts", AddToEndSingleStrategy.class);
            this.summary = summary;
            this.items = items;
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(ListView view) {
            view.showOrderProducts(summary, items, isEnabled);
        }
    }

    /**
     * A second showProducts call replaces the stored one. After showProducts(a) and then
     * showProducts(b), a new view receives only b.
     */
    public class RenderGiftsCommand extends ViewCommand<ListView> {
        public final List<OrderProductModel> gifts;

        RenderGiftsCommand(List<OrderProductModel> gifts) {
            super("showProducts", AddToEndSingleStrategy.class);
            this.gifts = gifts;
        }

        @Override
        public void apply(ListView view) {
            view.showProducts(gifts);
        }
    }

    /**
     * Stores the Order given to showOrderHeader so that a recreated view rebuilds its header from
     * the last one sent.
     */
    public class RenderStatusesCommand extends ViewCommand<ListView> {
        public final Order summary;

        RenderStatusesCommand(Order summary) {
            super("showOrderHeader", AddToEndSingleStrategy.class);
            this.summary = summary;
        }

        @Override
        public void apply(ListView view) {
            view.showOrderHeader(summary);
        }
    }

    /**
     * Holds the setLoading flag. Because only one command of this kind is kept, a view attached
     * after setLoading(true) and then setLoading(false) receives only false.
     */
    public class ShowMapCommand extends ViewCommand<ListView> {
        public final boolean visible;

        ShowMapCommand(boolean visible) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ListView view) {
            view.setLoading(visible);
        }
    }

    /**
     * Replays setSubmitEnabled with the last flag passed, which is held in visible.
     */
    public class ShowLostPopUpCommand extends ViewCommand<ListView> {
        public final boolean visible;

        ShowLostPopUpCommand(boolean visible) {
            super("setSubmitEnabled", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ListView view) {
            view.setSubmitEnabled(visible);
        }
    }

    /**
     * Keeps the routing type and point from the last showSelectedOption call and passes both
     * through unchanged.
     */
    public class ShowCafeOnMapCommand extends ViewCommand<ListView> {
        public final CourierRoute.RoutingType cafe;
        public final OsmRoute.Point point;

        ShowCafeOnMapCommand(CourierRoute.RoutingType cafe, OsmRoute.Point point) {
            super("showSelectedOption", AddToEndSingleStrategy.class);
            this.cafe = cafe;
            this.point = point;
        }

        @Override
        public void apply(ListView view) {
            view.showSelectedOption(cafe, point);
        }
    }

    /**
     * Replays setRepeatEnabled with the stored flag and is replaced by the next call of the same
     * kind.
     */
    public class ShowBrivoNoImageCommand extends ViewCommand<ListView> {
        public final boolean visible;

        ShowBrivoNoImageCommand(boolean visible) {
            super("setRepeatEnabled", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ListView view) {
            view.setRepeatEnabled(visible);
        }
    }

    /**
     * Bundles the three showRepeatOrder arguments so that route, points and routing type are
     * replayed together from one call, never mixed across calls.
     */
    public class ShowRouteCommand extends ViewCommand<ListView> {
        public final OsmRoute route;
        public final List<OsmRoute.Point> points;
        public final CourierRoute.RoutingType cafe;

        ShowRouteCommand(OsmRoute route, List<OsmRoute.Point> points, CourierRoute.RoutingType cafe) {
            super("showRepeatOrder", AddToEndSingleStrategy.class);
            this.route = route;
            this.points = points;
            this.cafe = cafe;
        }

        @Override
        public void apply(ListView view) {
            view.showRepeatOrder(route, points, cafe);
        }
    }

    /**
     * Shares the showMessage tag with ShowMessageCommand but is a different class with a sticky
     * strategy. The last text message is replayed on reattach, while resource-id messages are
     * delivered once.
     */
    public class RenderToolbarTitleCommand extends ViewCommand<ListView> {
        public final String title;

        RenderToolbarTitleCommand(String title) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ListView view) {
            view.showMessage(title);
        }
    }

    /**
     * Replays showProgress. A recreated view restores the last progress state, for example still
     * loading if showProgress(false) was never called.
     */
    public class ShowLoadingCommand extends ViewCommand<ListView> {
        public final boolean isLoading;

        ShowLoadingCommand(boolean isLoading) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(ListView view) {
            view.showProgress(isLoading);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<ListView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            // SkipStrategy stores nothing, so a Throwable reported while no view is attached is
            // dropped and never replayed.
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ListView view) {
            view.showError(error);
        }
    }

    /**
     * Has the same tag and SkipStrategy as the Throwable variant. The two differ only in which
     * showError overload apply calls.
     */
    public class ShowErrorCommand extends ViewCommand<ListView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ListView view) {
            view.showError(message);
        }
    }

    /**
     * Delivered once: if showStatus is called with no view attached, the four values wait and
     * reach the next attached view a single time.
     */
    public class ShowCancelDialogFinishMessageCommand extends ViewCommand<ListView> {
        public final int reasonId;
        public final float refundAmount;
        public final String message;
        public final boolean isSuccess;

        ShowCancelDialogFinishMessageCommand(int reasonId, float refundAmount, String message, boolean isSuccess) {
            super("showStatus", OneExecutionStateStrategy.class);
            this.reasonId = reasonId;
            this.refundAmount = refundAmount;
            this.message = message;
            this.isSuccess = isSuccess;
        }

        @Override
        public void apply(ListView view) {
            view.showStatus(reasonId, refundAmount, message, isSuccess);
        }
    }

    /**
     * The fields are boxed Float, so a null amount or discount is passed through to showOrderInfo
     * as is. This command replays the latest values.
     */
    public class UpdateAmountInfoCommand extends ViewCommand<ListView> {
        public final Float amount;
        public final Float discount;
        public final Order summary;

        UpdateAmountInfoCommand(Float amount, Float discount, Order summary) {
            super("showOrderInfo", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.discount = discount;
            this.summary = summary;
        }

        @Override
        public void apply(ListView view) {
            view.showOrderInfo(amount, discount, summary);
        }
    }

    /**
     * Carries no data. As a one-shot command, a finishScreen call made while detached still
     * reaches the next attached view once.
     */
    public class ExitCommand extends ViewCommand<ListView> {
        ExitCommand() {
            super("finishScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView view) {
            view.finishScreen();
        }
    }

    /**
     * Replays the last Notification2 given to showNotification on each reattach, unlike the
     * one-shot commands.
     */
    public class ShowNotificationCommand extends ViewCommand<ListView> {
        public final Notification2 notification;

        ShowNotificationCommand(Notification2 notification) {
            super("showNotification", AddToEndSingleStrategy.class);
            this.notification = notification;
        }

        @Override
        public void apply(ListView view) {
            view.showNotification(notification);
        }
    }

    /**
     * Replays clearOrder a single time and stays queued while no view is attached.
     */
    public class ShowPushNotificationEnabledCommand extends ViewCommand<ListView> {
        ShowPushNotificationEnabledCommand() {
            super("clearOrder", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView view) {
            view.clearOrder();
        }
    }

    /**
     * Has no fields, but its sticky strategy keeps it in viewCommands. Each later attach is told
     * to hide products again, and only another hideProducts call replaces it.
     */
    public class CancelOrderCommand extends ViewCommand<ListView> {
        CancelOrderCommand() {
            super("hideProducts", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ListView view) {
            view.hideProducts();
        }
    }

    /**
     * Delivers the Order.Tips once, either to the current views or to the next one attached.
     */
    public class NavigateToTipsCommand extends ViewCommand<ListView> {
        public final Order.Tips tips;

        NavigateToTipsCommand(Order.Tips tips) {
            super("showTips", OneExecutionStateStrategy.class);
            this.tips = tips;
        }

        @Override
        public void apply(ListView view) {
            view.showTips(tips);
        }
    }

    /**
     * Replays hideContent once and stores no arguments.
     */
    public class ShowUpdateAppDialogCommand extends ViewCommand<ListView> {
        ShowUpdateAppDialogCommand() {
            super("hideContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView view) {
            view.hideContent();
        }
    }

    /**
     * Holds the stop-list items by reference for a single delivery to showStopList.
     */
    public class ShowStopListDialogCommand extends ViewCommand<ListView> {
        public final List<StopList.StopListItem> items;

        ShowStopListDialogCommand(List<StopList.StopListItem> items) {
            super("showStopList", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ListView view) {
            view.showStopList(items);
        }
    }


    /**
     * Follows the same record-then-forward sequence as every method here; only the command type
     * and its strategy differ.
     */
    @Override
    public void showRepeatOrder(OsmRoute route, List<OsmRoute.Point> points, CourierRoute.RoutingType cafe) {
        OrderViewState.ShowRouteCommand showRouteCommand = new OrderViewState.ShowRouteCommand(route, points, cafe);
        viewCommands.beforeApply(showRouteCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showRepeatOrder(route, points, cafe);
        }

        viewCommands.afterApply(showRouteCommand);
    }

    @Override
    public void showNotification(Notification2 notification) {
        OrderViewState.ShowNotificationCommand showNotificationCommand = new OrderViewState.ShowNotificationCommand(notification);
        viewCommands.beforeApply(showNotificationCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showNotification(notification);
        }

        viewCommands.afterApply(showNotificationCommand);
    }

    @Override
    public void hideProducts() {
        OrderViewState.CancelOrderCommand cancelOrderCommand = new OrderViewState.CancelOrderCommand();
        viewCommands.beforeApply(cancelOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.hideProducts();
        }

        viewCommands.afterApply(cancelOrderCommand);
    }

    @Override
    public void showSelectedOption(CourierRoute.RoutingType cafe, OsmRoute.Point point) {
        OrderViewState.ShowCafeOnMapCommand command = new OrderViewState.ShowCafeOnMapCommand(cafe, point);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showSelectedOption(cafe, point);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRepeatEnabled(boolean visible) {
        OrderViewState.ShowBrivoNoImageCommand command = new OrderViewState.ShowBrivoNoImageCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.setRepeatEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Building a new command on every call is what lets the strategy swap out the stored product
     * list for the latest one.
     */
    @Override
    public void showProducts(List<OrderProductModel> gifts) {
        OrderViewState.RenderGiftsCommand command = new OrderViewState.RenderGiftsCommand(gifts);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showProducts(gifts);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean visible) {
        OrderViewState.ShowMapCommand command = new OrderViewState.ShowMapCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.setLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSubmitEnabled(boolean visible) {
        OrderViewState.ShowLostPopUpCommand command = new OrderViewState.ShowLostPopUpCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.setSubmitEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * If no view is attached, the exit waits in viewCommands, so the screen is finished as soon as
     * a view attaches.
     */
    @Override
    public void finishScreen() {
        OrderViewState.ExitCommand exitCommand = new OrderViewState.ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.finishScreen();
        }

        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void showStopList(List<StopList.StopListItem> items) {
        OrderViewState.ShowStopListDialogCommand showStopListDialogCommand = new OrderViewState.ShowStopListDialogCommand(items);
        viewCommands.beforeApply(showStopListDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showStopList(items);
        }

        viewCommands.afterApply(showStopListDialogCommand);
    }

    /**
     * clearOrder is one-shot. If it is called twice while detached, both commands queue and the
     * next view gets clearOrder twice.
     */
    @Override
    public void clearOrder() {
        OrderViewState.ShowPushNotificationEnabledCommand showPushNotificationEnabledCommand = new OrderViewState.ShowPushNotificationEnabledCommand();
        viewCommands.beforeApply(showPushNotificationEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.clearOrder();
        }

        viewCommands.afterApply(showPushNotificationEnabledCommand);
    }

    @Override
    public void showProgress(boolean isLoading) {
        OrderViewState.ShowLoadingCommand showLoadingCommand = new OrderViewState.ShowLoadingCommand(isLoading);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showProgress(isLoading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * This is the Throwable overload. Under SkipStrategy, beforeApply keeps nothing and afterApply
     * has nothing to remove.
     */
    @Override
    public void showError(Throwable error) {
        OrderViewState.ShowThrowErrorCommand showErrorCommand = new OrderViewState.ShowThrowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * This is the String overload of showError. The argument's compile-time type picks the
     * overload, so a bare null argument would be ambiguous for callers.
     */
    @Override
    public void showError(String message) {
        OrderViewState.ShowErrorCommand showErrorCommand = new OrderViewState.ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * All four arguments go into one command so they reach the view together. refundAmount is a
     * primitive float, so it can never be null.
     */
    @Override
    public void showStatus(int reasonId, float refundAmount, String message, boolean isSuccess) {
        OrderViewState.ShowCancelDialogFinishMessageCommand showCancelDialogFinishMessageCommand = new OrderViewState.ShowCancelDialogFinishMessageCommand(
                reasonId, refundAmount, message, isSuccess
        );
        viewCommands.beforeApply(showCancelDialogFinishMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showStatus(reasonId, refundAmount, message, isSuccess);
        }

        viewCommands.afterApply(showCancelDialogFinishMessageCommand);
    }

    /**
     * Replacing the stored command means only the latest order, items and isEnabled flag are
     * restored after recreation.
     */
    @Override
    public void showOrderProducts(Order summary, List<OrderProductModel> items, boolean isEnabled) {
        OrderViewState.RenderOrderCommand renderOrderCommand = new OrderViewState.RenderOrderCommand(summary, items, isEnabled);
        viewCommands.beforeApply(renderOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showOrderProducts(summary, items, isEnabled);
        }

        viewCommands.afterApply(renderOrderCommand);
    }

    @Override
    public void showOrderHeader(Order summary) {
        OrderViewState.RenderStatusesCommand renderStatusesCommand = new OrderViewState.RenderStatusesCommand(summary);
        viewCommands.beforeApply(renderStatusesCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showOrderHeader(summary);
        }

        viewCommands.afterApply(renderStatusesCommand);
    }

    @Override
    public void showMessage(String title) {
        OrderViewState.RenderToolbarTitleCommand renderToolbarTitleCommand = new OrderViewState.RenderToolbarTitleCommand(title);
        viewCommands.beforeApply(renderToolbarTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showMessage(title);
        }

        viewCommands.afterApply(renderToolbarTitleCommand);
    }

    @Override
    public void showTips(Order.Tips tips) {
        OrderViewState.NavigateToTipsCommand navigateToTipsCommand = new OrderViewState.NavigateToTipsCommand(tips);
        viewCommands.beforeApply(navigateToTipsCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showTips(tips);
        }

        viewCommands.afterApply(navigateToTipsCommand);
    }

    @Override
    public void hideContent() {
        OrderViewState.ShowUpdateAppDialogCommand showUpdateAppDialogCommand = new OrderViewState.ShowUpdateAppDialogCommand();
        viewCommands.beforeApply(showUpdateAppDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.hideContent();
        }

        viewCommands.afterApply(showUpdateAppDialogCommand);
    }

    /**
     * amount and discount are forwarded as boxed Floats, null included, exactly as received.
     */
    @Override
    public void showOrderInfo(Float amount, Float discount, Order summary) {
        OrderViewState.UpdateAmountInfoCommand updateAmountInfoCommand = new OrderViewState.UpdateAmountInfoCommand(amount, discount, summary);
        viewCommands.beforeApply(updateAmountInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showOrderInfo(amount, discount, summary);
        }

        viewCommands.afterApply(updateAmountInfoCommand);
    }

    /**
     * The unqualified ShowDefaultErrorCommand resolves to the inner class declared just below.
     */
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    /**
     * This one is one-shot, unlike the Skip-based showError commands, so a default error raised
     * while detached is still shown on the next attach.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<ListView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * This is the int overload of showMessage. A String argument goes to the toolbar-title command
     * instead, which has a different strategy.
     */
    @Override
    public void showMessage(int messageResId) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ListView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Carries a message resource id for one delivery and is not replayed once shown.
     */
    public class ShowMessageCommand extends ViewCommand<ListView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }
}
