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

import stoplist.StopList;

/**
 * Records every OrderView call as a command before forwarding it to the attached views. A view
 * attached later then gets the stored commands replayed according to each command's strategy.
 */
public class OrderViewState extends MvpViewState<OrderView> implements OrderView {

    @Override
    public void renderAdditionalProduct(List<AdditionalProductAdapterModel> products) {

        // The command is built and passed to beforeApply even when no view is attached. This keeps
        // the call in the queue so a view attached later still receives it.
        OrderViewState.RenderAdditionalProductCommand renderAdditionalProductCommand = new OrderViewState.RenderAdditionalProductCommand(products);
        viewCommands.beforeApply(renderAdditionalProductCommand);

        // Without a view, the call stops after recording. afterApply is skipped, so a one-shot
        // command stays queued until a view takes it.
        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.renderAdditionalProduct(products);
        }

        // Runs only after every attached view has handled the call. For one-execution commands
        // this is the step that drops them from the queue.
        viewCommands.afterApply(renderAdditionalProductCommand);
    }

    /**
     * The one-execution strategy delivers the additional products once and then discards them.
     * Recreating the view does not render the list again unless the method is called anew.
     */
    public class RenderAdditionalProductCommand extends ViewCommand<OrderView> {
        public final List<AdditionalProductAdapterModel> products;

        RenderAdditionalProductCommand(List<AdditionalProductAdapterModel> products) {
            // The tag string is what strategies compare commands by. Two commands with the same
            // tag are treated as the same slot.
            super("renderAdditionalProduct", OneExecutionStateStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(OrderView view) {
            view.renderAdditionalProduct(products);
        }
    }

    /**
     * Keeps only the latest order render under this tag, so a reattached view is restored to the
     * most recent summary, items and enabled flag.
     */
    public class RenderOrderCommand extends ViewCommand<OrderView> {
        public final Order summary;
        public final List<OrderProductModel> items;
        public final boolean isEnabled;

        RenderOrderCommand(
                Order summary,
                List<OrderProductModel> items,
                boolean isEnabled
        ) {
            // With add-to-end-single, a newer renderOrder replaces the older queued one instead of
            // stacking up.
            super("renderOrder", AddToEndSingleStrategy.class);
            this.summary = summary;
            this.items = items;
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(OrderView view) {
            view.renderOrder(summary, items, isEnabled);
        }
    }

    public class RenderGiftsCommand extends ViewCommand<OrderView> {
        public final List<OrderProductModel> gifts;

        RenderGiftsCommand(List<OrderProductModel> gifts) {
            super("renderGifts", AddToEndSingleStrategy.class);
            this.gifts = gifts;
        }

        @Override
        public void apply(OrderView view) {
            view.renderGifts(gifts);
        }
    }

    /**
     * Replayed to a new view with only the last summary passed to renderStatuses.
     */
    public class RenderStatusesCommand extends ViewCommand<OrderView> {
        public final Order summary;

        RenderStatusesCommand(Order summary) {
            super("renderStatuses", AddToEndSingleStrategy.class);
            this.summary = summary;
        }

        @Override
        public void apply(OrderView view) {
            view.renderStatuses(summary);
        }
    }

    /**
     * Only the last visibility value survives, so a view attached after show then hide sees only
     * the hide.
     */
    public class ShowMapCommand extends ViewCommand<OrderView> {
        public final boolean visible;

        ShowMapCommand(boolean visible) {
            super("showMap", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderView view) {
            view.showMap(visible);
        }
    }

    public class ShowLostPopUpCommand extends ViewCommand<OrderView> {
        public final boolean visible;

        ShowLostPopUpCommand(boolean visible) {
            super("showLostPopUp", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderView view) {
            view.showLostPopUp(visible);
        }
    }

    /**
     * The cafe type and point are kept together so a replay restores the same marker.
     */
    public class ShowCafeOnMapCommand extends ViewCommand<OrderView> {
        public final CourierRoute.RoutingType cafe;
        public final OsmRoute.Point2 point;

        ShowCafeOnMapCommand(CourierRoute.RoutingType cafe, OsmRoute.Point2 point) {
            super("showCafeOnMap", AddToEndSingleStrategy.class);
            this.cafe = cafe;
            this.point = point;
        }

        @Override
        public void apply(OrderView view) {
            view.showCafeOnMap(cafe, point);
        }
    }

    public class ShowBrivoNoImageCommand extends ViewCommand<OrderView> {
        public final boolean visible;

        ShowBrivoNoImageCommand(boolean visible) {
            super("showBrivoNoImage", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderView view) {
            view.showBrivoNoImage(visible);
        }
    }

    /**
     * Holds the route, its points and the cafe type as one unit. A replay never mixes the route
     * from one call with the points from another.
     */
    public class ShowRouteCommand extends ViewCommand<OrderView> {
        public final OsmRoute route;
        public final List<OsmRoute.Point2> points;
        public final CourierRoute.RoutingType cafe;

        ShowRouteCommand(OsmRoute route, List<OsmRoute.Point2> points, CourierRoute.RoutingType cafe) {
            super("showRoute", AddToEndSingleStrategy.class);
            this.route = route;
            this.points = points;
            this.cafe = cafe;
        }

        @Override
        public void apply(OrderView view) {
            view.showRoute(route, points, cafe);
        }
    }

    public class RenderToolbarTitleCommand extends ViewCommand<OrderView> {
        public final String title;

        RenderToolbarTitleCommand(String title) {
            super("renderToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(OrderView view) {
            view.renderToolbarTitle(title);
        }
    }

    /**
     * The loading flag is replayed on reattach, so a view recreated mid-load shows the spinner
     * again until showLoading(false) arrives.
     */
    public class ShowLoadingCommand extends ViewCommand<OrderView> {
        public final boolean isLoading;

        ShowLoadingCommand(boolean isLoading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(OrderView view) {
            view.showLoading(isLoading);
        }
    }

    /**
     * The skip strategy never stores errors. A view detached when the error occurs never sees it,
     * and a reattached view does not show stale errors.
     */
    public class ShowThrowErrorCommand extends ViewCommand<OrderView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OrderView view) {
            view.showThrowError(error);
        }
    }

    /**
     * Same rule as the throwable error: the message is delivered only to views attached at call
     * time.
     */
    public class ShowErrorCommand extends ViewCommand<OrderView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderView view) {
            view.showError(message);
        }
    }

    /**
     * Delivered once, so the cancel result dialog does not reappear after rotation. If no view is
     * attached, it waits in the queue until one is.
     */
    public class ShowCancelDialogFinishMessageCommand extends ViewCommand<OrderView> {
        public final int reasonId;
        public final float refundAmount;
        public final String message;
        public final boolean isSuccess;

        /**
         * The float refund amount is passed through unchanged; the view decides how to format it.
         */
        ShowCancelDialogFinishMessageCommand(int reasonId, float refundAmount, String message, boolean isSuccess) {
            super("showCancelDialogFinishMessage", OneExecutionStateStrategy.class);
            this.reasonId = reasonId;
            this.refundAmount = refundAmount;
            this.message = message;
            this.isSuccess = isSuccess;
        }

        @Override
        public void apply(OrderView view) {
            view.showCancelDialogFinishMessage(reasonId, refundAmount, message, isSuccess);
        }
    }

    /**
     * Amount and discount are boxed Float values and may be null. They are forwarded as given,
     * including null.
     */
    public class UpdateAmountInfoCommand extends ViewCommand<OrderView> {
        public final Float amount;
        public final Float discount;
        public final Order summary;

        UpdateAmountInfoCommand(Float amount, Float discount, Order summary) {
            super("updateAmountInfo", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.discount = discount;
            this.summary = summary;
        }

        @Override
        public void apply(OrderView view) {
            view.updateAmountInfo(amount, discount, summary);
        }
    }

    /**
     * One-shot, so leaving the screen is not repeated when a view reattaches.
     */
    public class ExitCommand extends ViewCommand<OrderView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.exit();
        }
    }

    /**
     * Only the latest notification is kept and replayed.
     */
    public class ShowNotificationCommand extends ViewCommand<OrderView> {
        public final Notification2 notification;

        ShowNotificationCommand(Notification2 notification) {
            super("showNotification", AddToEndSingleStrategy.class);
            this.notification = notification;
        }

        @Override
        public void apply(OrderView view) {
            view.showNotification(notification);
        }
    }

    /**
     * Shown once per call and removed from the queue after delivery.
     */
    public class ShowPushNotificationEnabledCommand extends ViewCommand<OrderView> {
        ShowPushNotificationEnabledCommand() {
            super("showPushNotificationEnabled", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showPushNotificationEnabled();
        }
    }

    /**
     * The cancel action uses add-to-end-single and so stays in the queue. Every reattached view
     * receives cancelOrder again.
     */
    public class CancelOrderCommand extends ViewCommand<OrderView> {
        CancelOrderCommand() {
            super("cancelOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.cancelOrder();
        }
    }

    /**
     * Navigation to tips happens once; a replay would reopen the tips screen.
     */
    public class NavigateToTipsCommand extends ViewCommand<OrderView> {
        public final Order.Tips tips;

        NavigateToTipsCommand(Order.Tips tips) {
            super("navigateToTips", OneExecutionStateStrategy.class);
            this.tips = tips;
        }

        @Override
        public void apply(OrderView view) {
            view.navigateToTips(tips);
        }
    }

    /**
     * The update prompt is delivered once and not repeated on reattach.
     */
    public class ShowUpdateAppDialogCommand extends ViewCommand<OrderView> {
        ShowUpdateAppDialogCommand() {
            super("showUpdateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showUpdateAppDialog();
        }
    }

    /**
     * The stop-list dialog is shown once with the items from this call.
     */
    public class ShowStopListDialogCommand extends ViewCommand<OrderView> {
        public final List<StopList.StopListItem> items;

        ShowStopListDialogCommand(List<StopList.StopListItem> items) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(OrderView view) {
            view.showStopListDialog(items);
        }
    }


    /**
     * Each method below follows the same order: record, return if no view, forward to every view,
     * then afterApply. afterApply must stay after the loop so a command is only treated as applied
     * once the views have run it.
     */
    @Override
    public void showRoute(OsmRoute route, List<OsmRoute.Point2> points, CourierRoute.RoutingType cafe) {
        OrderViewState.ShowRouteCommand showRouteCommand = new OrderViewState.ShowRouteCommand(route, points, cafe);
        viewCommands.beforeApply(showRouteCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showRoute(route, points, cafe);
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

        for (OrderView view : views) {
            view.showNotification(notification);
        }

        viewCommands.afterApply(showNotificationCommand);
    }

    /**
     * Recorded with add-to-end-single before forwarding, so later views also get cancelOrder.
     */
    @Override
    public void cancelOrder() {
        OrderViewState.CancelOrderCommand cancelOrderCommand = new OrderViewState.CancelOrderCommand();
        viewCommands.beforeApply(cancelOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.cancelOrder();
        }

        viewCommands.afterApply(cancelOrderCommand);
    }

    @Override
    public void showCafeOnMap(CourierRoute.RoutingType cafe, OsmRoute.Point2 point) {
        OrderViewState.ShowCafeOnMapCommand command = new OrderViewState.ShowCafeOnMapCommand(cafe, point);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showCafeOnMap(cafe, point);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBrivoNoImage(boolean visible) {
        OrderViewState.ShowBrivoNoImageCommand command = new OrderViewState.ShowBrivoNoImageCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showBrivoNoImage(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void renderGifts(List<OrderProductModel> gifts) {
        OrderViewState.RenderGiftsCommand command = new OrderViewState.RenderGiftsCommand(gifts);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.renderGifts(gifts);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMap(boolean visible) {
        OrderViewState.ShowMapCommand command = new OrderViewState.ShowMapCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showMap(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLostPopUp(boolean visible) {
        OrderViewState.ShowLostPopUpCommand command = new OrderViewState.ShowLostPopUpCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showLostPopUp(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The exit command is recorded even without a view, so a view attached later still exits once.
     */
    @Override
    public void exit() {
        OrderViewState.ExitCommand exitCommand = new OrderViewState.ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.exit();
        }

        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void showStopListDialog(List<StopList.StopListItem> items) {
        OrderViewState.ShowStopListDialogCommand showStopListDialogCommand = new OrderViewState.ShowStopListDialogCommand(items);
        viewCommands.beforeApply(showStopListDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showStopListDialog(items);
        }

        viewCommands.afterApply(showStopListDialogCommand);
    }

    @Override
    public void showPushNotificationEnabled() {
        OrderViewState.ShowPushNotificationEnabledCommand showPushNotificationEnabledCommand = new OrderViewState.ShowPushNotificationEnabledCommand();
        viewCommands.beforeApply(showPushNotificationEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showPushNotificationEnabled();
        }

        viewCommands.afterApply(showPushNotificationEnabledCommand);
    }

    @Override
    public void showLoading(boolean isLoading) {
        OrderViewState.ShowLoadingCommand showLoadingCommand = new OrderViewState.ShowLoadingCommand(isLoading);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showLoading(isLoading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * beforeApply with the skip strategy stores nothing. If no view is attached, the error is
     * simply lost.
     */
    @Override
    public void showThrowError(Throwable error) {
        OrderViewState.ShowThrowErrorCommand showErrorCommand = new OrderViewState.ShowThrowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showThrowError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showError(String message) {
        OrderViewState.ShowErrorCommand showErrorCommand = new OrderViewState.ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The refund amount and reason id are passed to the views exactly as received.
     */
    @Override
    public void showCancelDialogFinishMessage(int reasonId, float refundAmount, String message, boolean isSuccess) {
        OrderViewState.ShowCancelDialogFinishMessageCommand showCancelDialogFinishMessageCommand = new OrderViewState.ShowCancelDialogFinishMessageCommand(
                reasonId, refundAmount, message, isSuccess
        );
        viewCommands.beforeApply(showCancelDialogFinishMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showCancelDialogFinishMessage(reasonId, refundAmount, message, isSuccess);
        }

        viewCommands.afterApply(showCancelDialogFinishMessageCommand);
    }

    @Override
    public void renderOrder(Order summary, List<OrderProductModel> items, boolean isEnabled) {
        OrderViewState.RenderOrderCommand renderOrderCommand = new OrderViewState.RenderOrderCommand(summary, items, isEnabled);
        viewCommands.beforeApply(renderOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.renderOrder(summary, items, isEnabled);
        }

        viewCommands.afterApply(renderOrderCommand);
    }

    @Override
    public void renderStatuses(Order summary) {
        OrderViewState.RenderStatusesCommand renderStatusesCommand = new OrderViewState.RenderStatusesCommand(summary);
        viewCommands.beforeApply(renderStatusesCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.renderStatuses(summary);
        }

        viewCommands.afterApply(renderStatusesCommand);
    }

    @Override
    public void renderToolbarTitle(String title) {
        OrderViewState.RenderToolbarTitleCommand renderToolbarTitleCommand = new OrderViewState.RenderToolbarTitleCommand(title);
        viewCommands.beforeApply(renderToolbarTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.renderToolbarTitle(title);
        }

        viewCommands.afterApply(renderToolbarTitleCommand);
    }

    @Override
    public void navigateToTips(Order.Tips tips) {
        OrderViewState.NavigateToTipsCommand navigateToTipsCommand = new OrderViewState.NavigateToTipsCommand(tips);
        viewCommands.beforeApply(navigateToTipsCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.navigateToTips(tips);
        }

        viewCommands.afterApply(navigateToTipsCommand);
    }

    @Override
    public void showUpdateAppDialog() {
        OrderViewState.ShowUpdateAppDialogCommand showUpdateAppDialogCommand = new OrderViewState.ShowUpdateAppDialogCommand();
        viewCommands.beforeApply(showUpdateAppDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.showUpdateAppDialog();
        }

        viewCommands.afterApply(showUpdateAppDialogCommand);
    }

    /**
     * Null amount or discount values are recorded and forwarded as they are.
     */
    @Override
    public void updateAmountInfo(Float amount, Float discount, Order summary) {
        OrderViewState.UpdateAmountInfoCommand updateAmountInfoCommand = new OrderViewState.UpdateAmountInfoCommand(amount, discount, summary);
        viewCommands.beforeApply(updateAmountInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderView view : views) {
            view.updateAmountInfo(amount, discount, summary);
        }

        viewCommands.afterApply(updateAmountInfoCommand);
    }
}
