/*
 * Implements CartDetailsView as a Moxy view state that stands between a presenter and any number
 * of attached views. Each interface method wraps its arguments in a ViewCommand, passes it to
 * viewCommands.beforeApply, forwards the call to every view in views, and then calls
 * viewCommands.afterApply. The strategy class given to each command decides what is kept for
 * replay. AddToEndSingleStrategy keeps the newest command of that class, OneExecutionStateStrategy
 * keeps a command until it has been delivered once, and SkipStrategy keeps nothing. When a view
 * attaches later, the base class replays the kept commands through apply, which calls the same
 * view method with the captured values.
 */
package app.cart.view;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.catalog.PaymentItem;
import app.catalog.PaymentTypeModel;
import app.shop.Cart;
import app.shop.CartItem;
import app.shop.Compensation;
import app.shop.OrderType;
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress;

import cart.CartDetailsView;

/**
 * View state for CartDetailsView. Each view call is wrapped in a command, so the call can be replayed to
 * views that attach later, depending on the command's strategy.
 */
public class CartDetailsViewState extends MvpViewState<CartDetailsView> implements CartDetailsView {

    /**
     * Captures a showEmptyCart call. Under OneExecutionStateStrategy it stays queued until a view
     * has received it, and is then dropped rather than replayed on every re-attach.
     */
    public class NavigateToCatalogCommand extends ViewCommand<CartDetailsView> {
        NavigateToCatalogCommand() {
            // The first super argument is the command's tag string and the second is the strategy
            // class that viewCommands consults in beforeApply and afterApply to decide whether the
            // command is queued, kept or removed.
            super("navigateToCatalog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showEmptyCart();
        }
    }

    /**
     * Every interface method below follows this same four-step shape, and only the command class
     * and its strategy differ. For example, calling this with no view attached queues the command
     * and returns. A view that attaches afterwards gets showEmptyCart once through apply, after
     * which the one-time strategy removes it.
     */
    @Override
    public void showEmptyCart() {

        NavigateToCatalogCommand command = new NavigateToCatalogCommand();
        // beforeApply must run before the view check, because it is what queues the command for
        // later replay. Moving it below the early return would lose calls made while no view is
        // attached.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a one-time command is not yet marked as
        // delivered and stays in the queue for the next attaching view.
        if (hasNotView()) {
            return;
        }

        // Iterates every currently attached view. With several views, each gets the call in the
        // collection's iteration order.
        for (CartDetailsView view : views) {
            view.showEmptyCart();
        }

        // afterApply runs only after the views were called. For OneExecutionStateStrategy this is
        // the step that drops the command so it is not delivered a second time.
        viewCommands.afterApply(command);

    }

    /**
     * Records a ShowEmailErrorCommand and forwards the flag unchanged. A call with true reaches
     * each view's setButtonEnabled as true, both now and on replay.
     */
    @Override
    public void setButtonEnabled(boolean isInvalid) {

        ShowEmailErrorCommand command = new ShowEmailErrorCommand(isInvalid);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CartDetailsView view : views)
            view.setButtonEnabled(isInvalid);


        viewCommands.afterApply(command);

    }

    /**
     * Holds the boolean for setButtonEnabled. Its one-time strategy means a view attaching after
     * delivery does not see the last value again.
     */
    public class ShowEmailErrorCommand extends ViewCommand<CartDetailsView> {

        /**
         * Captured at construction and final, so replay uses the exact value given to
         * setButtonEnabled.
         */
        public final boolean isInvalid;
        ShowEmailErrorCommand(boolean isInvalid) {
        super("showEmailError", OneExecutionStateStrategy.class);
            this.isInvalid = isInvalid;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.setButtonEnabled(isInvalid);
        }
    }

    /**
     * Captures a showCheckoutSuccess call with no arguments. It is delivered to one view
     * attachment and then removed from the queue.
     */
    public class ShowEmptyDeliveryTypeCommand extends ViewCommand<CartDetailsView> {
        ShowEmptyDeliveryTypeCommand() {
            super("showEmptyDeliveryType", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showCheckoutSuccess();
        }
    }

    /**
     * Its apply invokes showEmptyState. As a one-time command, a call made while detached is shown
     * on the next attach only.
     */
    public class ShowEmptyAddressErrorCommand extends ViewCommand<CartDetailsView> {
        ShowEmptyAddressErrorCommand() {
            super("showEmptyAddressError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Replays showOrderError exactly once. It carries no data, so apply just calls the view
     * method.
     */
    public class ShowInvalidAddressInfoErrorCommand extends ViewCommand<CartDetailsView> {
        ShowInvalidAddressInfoErrorCommand() {
            super("showInvalidAddressInfoError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showOrderError();
        }
    }
    /**
     * Stores the four showDateRange arguments, and apply passes them back in the same order:
     * minDate, maxDate, isDateFixed, selectedTime.
     */
    public class ShowSelectTimeDialogCommand extends ViewCommand<CartDetailsView> {
        public final Date minDate, maxDate;
        public final boolean isDateFixed;
        public final String selectedTime;

        /**
         * The Date references are stored as given, not copied, so the replayed view sees the same
         * Date objects the presenter passed.
         */
        ShowSelectTimeDialogCommand(Date minDate, Date maxDate, boolean isDateFixed, String selectedTime) {
            super("showSelectTimeDialog", OneExecutionStateStrategy.class);
            this.minDate = minDate;
            this.maxDate = maxDate;
            this.isDateFixed = isDateFixed;
            this.selectedTime = selectedTime;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showDateRange(minDate, maxDate, isDateFixed, selectedTime);
        }
    }

    /**
     * Its apply calls showSuccess. It takes no arguments and is delivered once.
     */
    public class ShowConfirmIngredientChangeDialogCommand extends ViewCommand<CartDetailsView> {
        ShowConfirmIngredientChangeDialogCommand() {
            super("showConfirmIngredientChangeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showSuccess();
        }
    }

    /**
     * Keeps the PaymentTypeModel for a single showPriceSummary delivery. A later attach after
     * delivery does not get it again.
     */
    public class ShowSelectChangeDialogCommand extends ViewCommand<CartDetailsView> {

        public final PaymentTypeModel paymentType;

        ShowSelectChangeDialogCommand(PaymentTypeModel paymentType) {
            super("showSelectChangeDialog", OneExecutionStateStrategy.class);
            this.paymentType = paymentType;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showPriceSummary(paymentType);
        }
    }

    /**
     * Replays showHint. It has no fields because the view method takes no arguments.
     */
    public class ShowPaymentErrorCommand extends ViewCommand<CartDetailsView> {
        ShowPaymentErrorCommand() {
            super("showPaymentError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showHint();
        }
    }


    /**
     * Carries orderId and paymentUrl into showDeliveryText in that order. The one-time strategy
     * keeps it until the first view attachment receives it.
     */
    public class NavigateToSberPayCommand extends ViewCommand<CartDetailsView> {

        public final String orderId, paymentUrl;
        NavigateToSberPayCommand(String orderId, String paymentUrl) {
            super("navigateToSberPay", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.paymentUrl = paymentUrl;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showDeliveryText(this.orderId, this.paymentUrl);
        }
    }

    /**
     * Stores four strings for showAddressDetails, and apply passes them in declaration order:
     * orderNumber, paymentMethod, amount, returnUrl.
     */
    public class NavigateToPaymentCommand extends ViewCommand<CartDetailsView> {

        public final String orderNumber, paymentMethod, amount, returnUrl;
        NavigateToPaymentCommand(String orderNumber, String paymentMethod, String amount, String returnUrl) {
            super("navigateToPayment", OneExecutionStateStrategy.class);
            this.orderNumber = orderNumber;
            this.paymentMethod = paymentMethod;
            this.amount = amount;
            this.returnUrl = returnUrl;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showAddressDetails(this.orderNumber, this.paymentMethod, this.amount, this.returnUrl);
        }
    }

    /**
     * Any of the four strings may be null, because nothing here checks them. They are stored and
     * forwarded as received.
     */
    @Override
    public void showAddressDetails(String orderNumber, String paymentMethod, String amount, String returnUrl) {
        NavigateToPaymentCommand command = new NavigateToPaymentCommand(orderNumber, paymentMethod, amount, returnUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showAddressDetails(orderNumber, paymentMethod, amount, returnUrl);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Captures showLoading under SkipStrategy, which never queues the command. A showLoading call
     * made while no view is attached is therefore lost instead of replayed.
     */
    public class ShowCreationErrorCommand extends ViewCommand<CartDetailsView> {
        ShowCreationErrorCommand() {
            super("showCreationError", SkipStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Holds a boxed Integer for showBadge. A null orderId is stored and passed through as null,
     * with no unboxing here.
     */
    public class ShowCurrentOrderCommand extends ViewCommand<CartDetailsView> {

        public final Integer orderId;

        ShowCurrentOrderCommand(Integer orderId) {
            super("showCurrentOrder", OneExecutionStateStrategy.class);
            this.orderId = orderId;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showBadge(orderId);
        }
    }

    /**
     * Delivers showBadge to each attached view, and queues it once through ShowCurrentOrderCommand
     * for a view that attaches before delivery.
     */
    @Override
    public void showBadge(Integer orderId) {
        ShowCurrentOrderCommand command = new ShowCurrentOrderCommand(orderId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showBadge(orderId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Captures paymentUrl and returnUrl. apply forwards them to showStoreInfo unchanged, and the
     * command is delivered once.
     */
    public class NavigateToCloudPaymentCommand extends ViewCommand<CartDetailsView> {

        public final String paymentUrl, returnUrl;

        NavigateToCloudPaymentCommand(String paymentUrl, String returnUrl) {
            super("navigateToCloudPayment", OneExecutionStateStrategy.class);
            this.paymentUrl = paymentUrl;
            this.returnUrl = returnUrl;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showStoreInfo(this.paymentUrl, this.returnUrl);
        }
    }

    /**
     * Same flow as the other methods. The two URLs go to every attached view now, or to the next
     * attaching view if none is attached.
     */
    @Override
    public void showStoreInfo(String paymentUrl, String returnUrl) {
        NavigateToCloudPaymentCommand command = new NavigateToCloudPaymentCommand(paymentUrl, returnUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showStoreInfo(paymentUrl, returnUrl);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds an OrderType.Mode value, and apply hands it to showPaymentMethod. It is queued until
     * delivered once.
     */
    public class NavigateToMapCommand extends ViewCommand<CartDetailsView> {

        public final OrderType.Mode deliveryType;

        NavigateToMapCommand(OrderType.Mode deliveryType) {
            super("navigateToMap", OneExecutionStateStrategy.class);
            this.deliveryType = deliveryType;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showPaymentMethod(deliveryType);
        }
    }

    /**
     * Forwards the mode to showPaymentMethod on each attached view and records the call through
     * NavigateToMapCommand.
     */
    @Override
    public void showPaymentMethod(OrderType.Mode deliveryType) {
        NavigateToMapCommand command = new NavigateToMapCommand(deliveryType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showPaymentMethod(deliveryType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showRetry once and carries no data.
     */
    public class ShowSelfFasterThanDeliveryCommand extends ViewCommand<CartDetailsView> {

        ShowSelfFasterThanDeliveryCommand() {
            super("showSelfFasterThanDelivery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showRetry();
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so only the newest instance of this class stays queued. For
     * example, showOrderButton(true, false) followed by showOrderButton(false, false) leaves just
     * (false, false) to replay on re-attach.
     */
    public class ShowShimmerCommand extends ViewCommand<CartDetailsView> {

        public final boolean visible;
        public final boolean withLayout;

        /**
         * The two flags are stored as visible and withLayout, and apply passes them to
         * showOrderButton in that order.
         */
        ShowShimmerCommand(boolean visible, boolean withLayout) {
            super("showShimmer", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.withLayout = withLayout;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showOrderButton(this.visible, this.withLayout);
        }
    }

    /**
     * Keeps the latest email under AddToEndSingleStrategy, so every re-attaching view is restored
     * to the most recent updateEmail value rather than the whole history.
     */
    public class UpdateEmailCommand extends ViewCommand<CartDetailsView> {

        public final String email;

        UpdateEmailCommand(String email) {
            super("updateEmail", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.updateEmail(this.email);
        }
    }
    /**
     * Stores a PaymentTypeModel for showTotal. Only the newest instance is kept, so a re-attached
     * view shows the total for the last payment type passed.
     */
    public class UpdateViewByPaymentTypeCommand extends ViewCommand<CartDetailsView> {
        public final PaymentTypeModel paymentType;

        UpdateViewByPaymentTypeCommand(PaymentTypeModel paymentType) {
            super("updateViewByPaymentType", AddToEndSingleStrategy.class);
            this.paymentType = paymentType;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showTotal(paymentType);
        }
    }

    /**
     * Unlike the one-time commands, this one survives delivery and is replayed on every attach,
     * always with the most recently passed paymentType.
     */
    @Override
    public void showTotal(PaymentTypeModel paymentType) {
        UpdateViewByPaymentTypeCommand command = new UpdateViewByPaymentTypeCommand(paymentType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showTotal(paymentType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records ShowSelfFasterThanDeliveryCommand before forwarding showRetry, so a detached call is
     * delivered on the next attach.
     */
    @Override
    public void showRetry() {
        ShowSelfFasterThanDeliveryCommand command = new ShowSelfFasterThanDeliveryCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideProgress uses a SkipStrategy command, so it only reaches views attached at call time.
     * Nothing is queued for later views.
     */
    @Override
    public void hideProgress() {

        ShowWarningTimeChangeCommand command = new ShowWarningTimeChangeCommand();

        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CartDetailsView view : views)
            view.hideProgress();

        viewCommands.afterApply(command);

    }

    /**
     * Its apply calls hideProgress. Because of SkipStrategy it is used only for the immediate call
     * and never replayed.
     */
    public class ShowWarningTimeChangeCommand extends ViewCommand<CartDetailsView> {
        ShowWarningTimeChangeCommand() {
            super("showWarningTimeChange", SkipStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Creates the SkipStrategy ShowCreationErrorCommand. With no view attached, the call has no
     * effect at all.
     */
    @Override
    public void showLoading() {
        ShowCreationErrorCommand command = new ShowCreationErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records ShowConfirmIngredientChangeDialogCommand, whose apply calls showSuccess, so one
     * detached call reaches the next attaching view once.
     */
    @Override
    public void showSuccess() {
        ShowConfirmIngredientChangeDialogCommand command = new ShowConfirmIngredientChangeDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (CartDetailsView view : views)
            view.showSuccess();


        viewCommands.afterApply(command);

    }

    /**
     * The parameters isDelivery and hasSelfDeliveryOt are stored in ShowShimmerCommand as visible
     * and withLayout. Their order is kept, so the first argument always returns as the first on
     * replay.
     */
    @Override
    public void showOrderButton(boolean isDelivery, boolean hasSelfDeliveryOt) {

        ShowShimmerCommand command = new ShowShimmerCommand(isDelivery, hasSelfDeliveryOt);
        viewCommands.beforeApply(command);


        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showOrderButton(isDelivery, hasSelfDeliveryOt);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Routes showCheckoutSuccess through ShowEmptyDeliveryTypeCommand under the one-time strategy.
     */
    @Override
    public void showCheckoutSuccess() {
        ShowEmptyDeliveryTypeCommand command = new ShowEmptyDeliveryTypeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showCheckoutSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards showOrderError and queues ShowInvalidAddressInfoErrorCommand until it has been
     * delivered once.
     */
    @Override
    public void showOrderError() {
        ShowInvalidAddressInfoErrorCommand command = new ShowInvalidAddressInfoErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showOrderError();
        }
        viewCommands.afterApply(command);

    }

    /**
     * Forwards showEmptyState through ShowEmptyAddressErrorCommand, which a later attach receives
     * at most once.
     */
    @Override
    public void showEmptyState() {
        ShowEmptyAddressErrorCommand command = new ShowEmptyAddressErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Packs the four date-range values into ShowSelectTimeDialogCommand, and the same values go to
     * each attached view in the same order.
     */
    @Override
    public void showDateRange(Date minDate, Date maxDate, boolean isDateFixed, String selectedTime) {

        ShowSelectTimeDialogCommand command = new ShowSelectTimeDialogCommand(minDate, maxDate, isDateFixed, selectedTime);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showDateRange(minDate, maxDate, isDateFixed, selectedTime);
        }
        viewCommands.afterApply(command);

    }

    /**
     * Records ShowSelectChangeDialogCommand with the payment type before calling showPriceSummary
     * on each view.
     */
    @Override
    public void showPriceSummary(PaymentTypeModel paymentType) {

        ShowSelectChangeDialogCommand command = new ShowSelectChangeDialogCommand(paymentType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CartDetailsView view : views) {
            view.showPriceSummary(paymentType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records ShowPaymentErrorCommand, which replays showHint once on a later attach.
     */
    @Override
    public void showHint() {
        ShowPaymentErrorCommand command = new ShowPaymentErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showHint();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes orderId and paymentUrl to showDeliveryText and keeps them in a one-time command.
     */
    @Override
    public void showDeliveryText(String orderId, String paymentUrl) {
        NavigateToSberPayCommand command = new NavigateToSberPayCommand(orderId, paymentUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showDeliveryText(orderId, paymentUrl);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the AddressState in UpdateAddressCommand. Only the newest address is kept, so a
     * re-attached view shows the last address passed.
     */
    @Override
    public void showAddressPicker(CartDetailsAddress.AddressState address) {
        UpdateAddressCommand command = new UpdateAddressCommand(address);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showAddressPicker(address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the latest CartDetailsAddress.AddressState. apply calls showAddressPicker with it on
     * every replay, not just once.
     */
    public class UpdateAddressCommand extends ViewCommand<CartDetailsView> {
        public final CartDetailsAddress.AddressState address;

        UpdateAddressCommand(CartDetailsAddress.AddressState address) {
            super("updateAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showAddressPicker(address);
        }
    }

    /**
     * This String overload uses ShowErrorMessageCommand with SkipStrategy, so the text is shown
     * only to views attached right now. The int overload further down uses a one-time command
     * instead.
     */
    @Override
    public void showMessage(String message) {

        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);

    }

    /**
     * Forwards the mode to showDeliveryMethod and queues ShowChangeDeliveryTypeDialogCommand until
     * it has been delivered once.
     */
    @Override
    public void showDeliveryMethod(OrderType.Mode deliveryType) {
        ShowChangeDeliveryTypeDialogCommand command = new ShowChangeDeliveryTypeDialogCommand(deliveryType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showDeliveryMethod(deliveryType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the list and the single Compensation together in one command, so a replay always
     * restores both from the same call.
     */
    @Override
    public void showCartItems(List<Compensation> compensations, Compensation compensation) {
        UpdateCompensationsCommand command = new UpdateCompensationsCommand(compensations, compensation);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showCartItems(compensations, compensation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy a later showCartItems call replaces this one, and the list
     * reference is stored as given.
     */
    public class UpdateCompensationsCommand extends ViewCommand<CartDetailsView> {
        public final List<Compensation> compensations;
        public final Compensation compensation;

        UpdateCompensationsCommand(List<Compensation> compensations, Compensation compensation) {
            super("updateCompensations", AddToEndSingleStrategy.class);
            this.compensations = compensations;
            this.compensation = compensation;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showCartItems(this.compensations, this.compensation);
        }
    }

    /**
     * Forwards the payment items and keeps the newest list for re-attaching views through
     * UpdatePaymentTypesCommand.
     */
    @Override
    public void showProducts(List<? extends PaymentItem> paymentTypeItems) {
        UpdatePaymentTypesCommand command = new UpdatePaymentTypesCommand(paymentTypeItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showProducts(paymentTypeItems);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The wildcard field type lets any list of PaymentItem subtypes be stored. apply passes it
     * back to showProducts unchanged.
     */
    public class UpdatePaymentTypesCommand extends ViewCommand<CartDetailsView> {
        public final List<? extends PaymentItem> paymentTypes;

        UpdatePaymentTypesCommand(List<? extends PaymentItem> paymentTypes) {
            super("updatePaymentTypes", AddToEndSingleStrategy.class);
            this.paymentTypes = paymentTypes;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showProducts(paymentTypes);
        }
    }

    /**
     * Six delivery-time values are captured together, so a re-attached view always gets one
     * consistent set from the latest call.
     */
    @Override
    public void showDeliverySlot(OrderType.Mode deliveryType, Date dateDelivery, String timeDelivery, Date min, String minTime, Date max) {
        UpdateDeliveryTimeCommand command = new UpdateDeliveryTimeCommand(deliveryType, dateDelivery, timeDelivery, min, minTime, max);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showDeliverySlot(deliveryType, dateDelivery, timeDelivery, min, minTime, max);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The fields are declared grouped by type, but the constructor and apply use the call order:
     * deliveryType, dateDelivery, timeDelivery, min, minTime, max. Any change to the order must
     * match the showDeliverySlot signature.
     */
    public class UpdateDeliveryTimeCommand extends ViewCommand<CartDetailsView> {
        public final OrderType.Mode deliveryType;
        public final Date dateDelivery, min, max;
        public final String timeDelivery, minTime;
        UpdateDeliveryTimeCommand(OrderType.Mode deliveryType, Date dateDelivery, String timeDelivery, Date min, String minTime, Date max) {
            super("updateDeliveryTime", AddToEndSingleStrategy.class);
            this.deliveryType = deliveryType;
            this.dateDelivery = dateDelivery;
            this.timeDelivery = timeDelivery;
            this.min = min;
            this.minTime = minTime;
            this.max = max;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showDeliverySlot(deliveryType, dateDelivery, timeDelivery, min, minTime, max);
        }
    }


    /**
     * Records the list of OrderType and the selected mode in UpdateDeliveryTypesCommand before
     * calling showAddresses on each view.
     */
    @Override
    public void showAddresses(List<OrderType> deliveryTypes, OrderType.Mode deliveryType) {
        UpdateDeliveryTypesCommand command = new UpdateDeliveryTypesCommand(deliveryTypes, deliveryType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showAddresses(deliveryTypes, deliveryType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest pair of list and mode is kept, and it is replayed on every attach.
     */
    public class UpdateDeliveryTypesCommand extends ViewCommand<CartDetailsView> {
        public final List<OrderType> deliveryTypes;
        public final OrderType.Mode deliveryType;

        UpdateDeliveryTypesCommand(List<OrderType> deliveryTypes, OrderType.Mode deliveryType) {
            super("updateDeliveryTypes", AddToEndSingleStrategy.class);
            this.deliveryTypes = deliveryTypes;
            this.deliveryType = deliveryType;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showAddresses(deliveryTypes, deliveryType);
        }
    }

    /**
     * The flag named isSubmitEnable is stored as enabled in ChangeEnablingSubmitBtnCommand and
     * returned to setRefreshing unchanged.
     */
    @Override
    public void setRefreshing(boolean isSubmitEnable) {

        ChangeEnablingSubmitBtnCommand command = new ChangeEnablingSubmitBtnCommand(isSubmitEnable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.setRefreshing(isSubmitEnable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps only the newest flag, so a re-attached view is set to the last value passed to
     * setRefreshing.
     */
    public class ChangeEnablingSubmitBtnCommand extends ViewCommand<CartDetailsView> {

        public final boolean enabled;

        ChangeEnablingSubmitBtnCommand(boolean enabled) {
            super("changeEnablingSubmitBtn", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.setRefreshing(enabled);
        }
    }

    /**
     * Wraps the lines and flag in ShowStopListDialogCommand, a one-time command, so a later attach
     * sees them once and not again.
     */
    @Override
    public void showCartLines(List<CartItem> lines, boolean isSubmitEnabled) {

        ShowStopListDialogCommand command = new ShowStopListDialogCommand(lines, isSubmitEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showCartLines(lines, isSubmitEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Mixes boxed and primitive parameters. sum, points, bonus and rate may be null and are stored
     * as is, while weight and quantity always carry a value.
     */
    @Override
    public void showPrice(Double sum, float weight, Integer points, Integer bonus, Float rate, int quantity) {

        UpdateCartInfoCommand command = new UpdateCartInfoCommand(sum, weight, points, bonus, rate, quantity);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showPrice(sum, weight, points, bonus, rate, quantity);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showDefaultError only at call time. SkipStrategy means a detached call is not shown
     * afterwards.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<CartDetailsView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * With no view attached this does nothing useful, because the SkipStrategy command is not
     * queued.
     */
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showDefaultError ();
        }

        viewCommands.afterApply(command);

    }

    /**
     * Stores a boolean and an int for showCartCount. Only the newest instance is kept for replay.
     */
    public class UpdateChangeLayoutCommand extends ViewCommand<CartDetailsView> {

        public final boolean isChangeVisible;
        public final int changeLayoutMode;

        UpdateChangeLayoutCommand(boolean isChangeVisible, int changeLayoutMode) {
            super("updateChangeLayout", AddToEndSingleStrategy.class);
            this.isChangeVisible = isChangeVisible;
            this.changeLayoutMode = changeLayoutMode;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showCartCount (this.isChangeVisible, this.changeLayoutMode);
        }
    }

    /**
     * The arguments isDelivery and productsCount become isChangeVisible and changeLayoutMode in
     * the command. For example, showCartCount(true, 3) replays as showCartCount(true, 3).
     */
    @Override
    public void showCartCount (boolean isDelivery, int productsCount) {

        UpdateChangeLayoutCommand command = new UpdateChangeLayoutCommand(isDelivery, productsCount);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showCartCount (isDelivery, productsCount);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Delivers showMessageRes with an int under SkipStrategy. The command class, not its
     * "showError" tag, decides which view method apply invokes.
     */
    public class ShowErrorCodeCommand extends ViewCommand<CartDetailsView> {

        public final int errorCode;

        ShowErrorCodeCommand(int errorCode) {
            super("showError", SkipStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showMessageRes(this.errorCode);
        }
    }

    /**
     * Carries the text for showMessage(String). Its SkipStrategy means it is never replayed to
     * later views.
     */
    public class ShowErrorMessageCommand extends ViewCommand<CartDetailsView> {

        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * Records ShowErrorCodeCommand, so the int message reaches only views attached at this moment.
     */
    @Override
    public void showMessageRes(int message) {
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showMessageRes(message);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Records the email in UpdateEmailCommand, which replaces any earlier one in the queue, before
     * updating each view.
     */
    @Override
    public void updateEmail(String email) {
        UpdateEmailCommand command = new UpdateEmailCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.updateEmail(email);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the mode for a single showDeliveryMethod delivery.
     */
    public class ShowChangeDeliveryTypeDialogCommand extends ViewCommand<CartDetailsView> {

        public final OrderType.Mode deliveryType;

        ShowChangeDeliveryTypeDialogCommand(OrderType.Mode deliveryType) {
            super("showChangeDeliveryTypeDialog", OneExecutionStateStrategy.class);
            this.deliveryType = deliveryType;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showDeliveryMethod(deliveryType);
        }
    }


    /**
     * Holds the CartItem list and the allowContinue flag for showCartLines. It is delivered once
     * and then removed.
     */
    public class ShowStopListDialogCommand extends ViewCommand<CartDetailsView> {

        public final List<CartItem> catalogLines;
        public final boolean allowContinue;

        ShowStopListDialogCommand(List<CartItem> catalogLines, boolean allowContinue) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.catalogLines = catalogLines;
            this.allowContinue = allowContinue;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showCartLines(this.catalogLines, this.allowContinue);
        }
    }

    /**
     * Stores a Cart for showCartInfo. apply forwards the same Cart reference once.
     */
    public class ShowDeliveryTermsDialogCommand extends ViewCommand<CartDetailsView> {

        public final Cart terms;

        ShowDeliveryTermsDialogCommand(Cart terms) {
            super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);
            this.terms = terms;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showCartInfo(terms);
        }
    }

    /**
     * Forwards the Cart to each attached view and queues ShowDeliveryTermsDialogCommand until it
     * has been delivered once.
     */
    @Override
    public void showCartInfo(Cart terms) {
        ShowDeliveryTermsDialogCommand command = new ShowDeliveryTermsDialogCommand(terms);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showCartInfo(terms);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The fields are renamed from the showPrice parameters: sum becomes totalPrice, weight becomes
     * totalWeight, points becomes ordersCount, bonus becomes bonusCount, rate becomes discount and
     * quantity becomes itemsCount.
     */
    public class UpdateCartInfoCommand extends ViewCommand<CartDetailsView> {

        public final Double totalPrice;
        public final float totalWeight;
        public final Integer ordersCount;
        public final Integer bonusCount;
        public final Float discount;
        public final int itemsCount;

        /**
         * The values are stored in the same order that apply passes them back. For example,
         * showPrice(12.5, 0.8f, 3, 40, 0.1f, 2) replays with exactly those six values in that
         * order.
         */
        UpdateCartInfoCommand(Double totalPrice, float totalWeight, Integer ordersCount, Integer bonusCount, Float discount, int itemsCount) {
            super("updateCartInfo", AddToEndSingleStrategy.class);
            this.totalPrice = totalPrice;
            this.totalWeight = totalWeight;
            this.ordersCount = ordersCount;
            this.bonusCount = bonusCount;
            this.discount = discount;
            this.itemsCount = itemsCount;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showPrice(this.totalPrice, this.totalWeight, this.ordersCount, this.bonusCount, this.discount, this.itemsCount);
        }
    }

    /**
     * Despite its name, apply calls showProgress. AddToEndSingleStrategy keeps the last isLoading
     * value so a re-attached view shows the current progress state.
     */
    public class ShowLoadingCommand extends ViewCommand<CartDetailsView> {

        public final boolean isLoading;

        /**
         * The flag is captured at construction, and a later showProgress call replaces this
         * command in the queue.
         */
        ShowLoadingCommand(boolean isLoading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showProgress(isLoading);
        }
    }

    /**
     * Forwards the flag to showProgress on each attached view and keeps the latest
     * ShowLoadingCommand for views that attach later.
     */
    @Override
    public void showProgress(boolean isLoading) {
        ShowLoadingCommand command = new ShowLoadingCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CartDetailsView view : views) {
            view.showProgress(isLoading);
        }

        viewCommands.afterApply(command);
    }

    /** Replays showMessage with a string resource; shown once. */
    public class ShowMessageResIdCommand extends ViewCommand<CartDetailsView> {
        /**
         * The resource id is stored as an int, and apply selects the showMessage(int) overload
         * with it.
         */
        public final int messageResId;

        ShowMessageResIdCommand(int messageResId) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    /**
     * Unlike the String overload, this one is queued until delivered once, so a message requested
     * while detached still appears on the next attach.
     */
    @Override
    public void showMessage(int messageResId) {
        ShowMessageResIdCommand command = new ShowMessageResIdCommand(messageResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsView view : views) {
            view.showMessage(messageResId);
        }
        viewCommands.afterApply(command);
    }

    /** Replays showError; shown once. */
    public class ShowErrorCommand extends ViewCommand<CartDetailsView> {
        /**
         * The Throwable is held by reference until the command is delivered once.
         */
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(CartDetailsView mvpView) {
            mvpView.showError(e);
        }
    }

    /**
     * Queues ShowErrorCommand, which a view attaching after a detached call receives once, and
     * forwards the error to every attached view.
     */
    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsView view : views) {
            view.showError(e);
        }
        viewCommands.afterApply(command);
    }
}
