package app.cart.confirmation;

import app.catalog.PaymentCardModel;
import app.catalog.PaymentTypeModel;
import app.shop.Address;
import app.shop.Cart;
import app.shop.Compensation;
import app.shop.OrderType;
import app.shop.User;
import app.stoplist.StopList;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state. Each call records a command through its strategy before it reaches the views,
 * so a view attached later can replay what it missed.
 */
public class CheckoutViewState extends MvpViewState<ResultsView> implements ResultsView {

    /**
     * Every method has the same shape. beforeApply stores or drops the command according to its
     * strategy. If no view is attached, the method returns after that, and the command waits for
     * replay. Otherwise every attached view is called, and afterApply lets one-shot strategies
     * remove the command.
     */
    @Override
    public void successChangeTime() {
        SuccessChangeTimeCommand command = new SuccessChangeTimeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.successChangeTime();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void enabledPayButton(boolean enabled, OrderType.Mode mode, PaymentTypeModel selectedPaymentType) {
        EnablePayButtonCommand command = new EnablePayButtonCommand(enabled, mode, selectedPaymentType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.enabledPayButton(enabled, mode, selectedPaymentType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updatePaymentTypePanel(PaymentTypeModel paymentTypeModel, Cart cart, List<User.UserPaymentCard> cards, String comment) {
        UpdatePaymentTypePanelCommand command = new UpdatePaymentTypePanelCommand(paymentTypeModel, cart, cards, comment);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.updatePaymentTypePanel(paymentTypeModel, cart, cards, comment);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToMenu() {
        NavigateToMenuCommand command = new NavigateToMenuCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.navigateToMenu();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateDeliveryInfoPanel(Cart cart, OrderType.Mode orderType) {
        UpdateDeliveryInfoPanelCommand command = new UpdateDeliveryInfoPanelCommand(cart, orderType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.updateDeliveryInfoPanel(cart, orderType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageRes(int message) {
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showMessageRes(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmTimeDialog(String orderId, OrderType.Mode orderType, Date time, String paymentType, PaymentCardModel note, String flowId) {
        ShowConfirmTimeDialogCommand command = new ShowConfirmTimeDialogCommand(orderId, orderType, time, paymentType, note, flowId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showConfirmTimeDialog(orderId, orderType, time, paymentType, note, flowId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean success) {
        ShowLoadingCommand command = new ShowLoadingCommand(success);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showProgress(success);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStopListDialog(List<StopList.StopListItem> stopListItems, boolean checkoutStopList) {
        ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopListItems, checkoutStopList);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showStopListDialog(stopListItems, checkoutStopList);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShimmer(boolean success) {
        ShowShimmerCommand command = new ShowShimmerCommand(success);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showShimmer(success);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCompensationLayout(boolean success) {
        ShowCompensationLayoutCommand command = new ShowCompensationLayoutCommand(success);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showCompensationLayout(success);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveryTermsDialog(Cart cart) {
        ShowDeliveryTermsDialogCommand command = new ShowDeliveryTermsDialogCommand(cart);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showDeliveryTermsDialog(cart);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCreationError() {
        ShowCreationErrorCommand command = new ShowCreationErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showCreationError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmailError(boolean success) {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(success);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showEmailError(success);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToCloudPayment(String cloudPaymentId, String key) {
        NavigateToCloudPaymentCommand command = new NavigateToCloudPaymentCommand(cloudPaymentId, key);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.navigateToCloudPayment(cloudPaymentId, key);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateCartInfo(Cart cart) {
        UpdateCartInfoCommand command = new UpdateCartInfoCommand(cart);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.updateCartInfo(cart);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddressConfirmation(Address address) {
        ShowAddressConfirmationCommand command = new ShowAddressConfirmationCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showAddressConfirmation(address);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCurrentOrder(Integer targetOrderId) {
        ShowCurrentOrderCommand command = new ShowCurrentOrderCommand(targetOrderId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showCurrentOrder(targetOrderId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCompensationAmount(List<Compensation> compensations) {
        ShowCompensationAmountCommand command = new ShowCompensationAmountCommand(compensations);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showCompensationAmount(compensations);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToPayment(String tag, String orderType, String str, String str2) {
        NavigateToPaymentCommand command = new NavigateToPaymentCommand(tag, orderType, str, str2);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.navigateToPayment(tag, orderType, str, str2);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmIngredientChangeDialog() {
        ShowConfirmIngredientChangeDialogCommand command = new ShowConfirmIngredientChangeDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showConfirmIngredientChangeDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateAddressInfo(String street, String building, String appartment, Boolean saveToAddress, boolean isShort) {
        UpdateAddressInfoCommand command = new UpdateAddressInfoCommand(street, building, appartment, saveToAddress, isShort);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.updateAddressInfo(street, building, appartment, saveToAddress, isShort);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String str) {
        ShowErrorCommand command = new ShowErrorCommand(str);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showMessage(str);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddressError() {
        ShowAddressErrorCommand command = new ShowAddressErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showAddressError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTimeChangingDialog(Date plAffirm, Date plKlarna, boolean orderTime, boolean orderType, String flowId) {
        ShowTimeChangingDialogCommand command = new ShowTimeChangingDialogCommand(plAffirm, plKlarna, orderTime, orderType, flowId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showTimeChangingDialog(plAffirm, plKlarna, orderTime, orderType, flowId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToSberPay(String orderId, String paymentType) {
        NavigateToSberPayCommand command = new NavigateToSberPayCommand(orderId, paymentType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.navigateToSberPay(orderId, paymentType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentError() {
        ShowPaymentErrorCommand command = new ShowPaymentErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showPaymentError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSelfDelivery() {
        ShowSelfDeliveryCommand command = new ShowSelfDeliveryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showSelfDelivery();
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: the command is delivered once, then removed, so it is not
     * replayed when the screen is recreated.
     */
    public class ShowCurrentOrderCommand extends ViewCommand<ResultsView> {
        public final Integer targetOrderId;

        ShowCurrentOrderCommand(Integer targetOrderId) {
            super("showCurrentOrder", OneExecutionStateStrategy.class);
            this.targetOrderId = targetOrderId;
        }

        @Override
        public void apply(ResultsView view) {
            view.showCurrentOrder(targetOrderId);
        }
    }

    public class ShowSelfDeliveryCommand extends ViewCommand<ResultsView> {
        ShowSelfDeliveryCommand() {
            super("showSelfDelivery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResultsView view) {
            view.showSelfDelivery();
        }
    }

    /**
     * SkipStrategy: the command is never stored. If no view is attached at call time, the dialog
     * is lost.
     */
    public class ShowTimeChangingDialogCommand extends ViewCommand<ResultsView> {
        public final Date plAffirm;
        public final Date plKlarna;
        public final boolean orderTime;
        public final boolean orderType;
        public final String flowId;

        ShowTimeChangingDialogCommand(Date plAffirm, Date plKlarna, boolean orderTime, boolean orderType, String flowId) {
            super("showTimeChangingDialog", SkipStrategy.class);
            this.plAffirm = plAffirm;
            this.plKlarna = plKlarna;
            this.orderTime = orderTime;
            this.orderType = orderType;
            this.flowId = flowId;
        }

        @Override
        public void apply(ResultsView view) {
            view.showTimeChangingDialog(plAffirm, plKlarna, orderTime, orderType, flowId);
        }
    }

    /**
     * AddToEndSingleStrategy: only the newest command with this tag is kept for replay.
     */
    public class ShowAddressErrorCommand extends ViewCommand<ResultsView> {
        ShowAddressErrorCommand() {
            super("showAddressError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ResultsView view) {
            view.showAddressError();
        }
    }

    public class ShowEmailErrorCommand extends ViewCommand<ResultsView> {
        public final boolean success;

        ShowEmailErrorCommand(boolean success) {
            super("showEmailError", AddToEndSingleStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(ResultsView view) {
            view.showEmailError(success);
        }
    }

    public class NavigateToSberPayCommand extends ViewCommand<ResultsView> {
        public final String orderId;
        public final String paymentType;

        NavigateToSberPayCommand(String orderId, String paymentType) {
            super("navigateToSberPay", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.paymentType = paymentType;
        }

        @Override
        public void apply(ResultsView view) {
            view.navigateToSberPay(orderId, paymentType);
        }
    }

    public class UpdateAddressInfoCommand extends ViewCommand<ResultsView> {
        public final String street;
        public final String building;
        public final String appartment;
        public final Boolean saveToAddress;
        public final boolean isShort;

        UpdateAddressInfoCommand(String street, String building, String appartment, Boolean saveToAddress, boolean isShort) {
            super("updateAddressInfo", AddToEndSingleStrategy.class);
            this.street = street;
            this.building = building;
            this.appartment = appartment;
            this.saveToAddress = saveToAddress;
            this.isShort = isShort;
        }

        @Override
        public void apply(ResultsView view) {
            view.updateAddressInfo(street, building, appartment, saveToAddress, isShort);
        }
    }

    public class ShowPaymentErrorCommand extends ViewCommand<ResultsView> {
        ShowPaymentErrorCommand() {
            super("showPaymentError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ResultsView view) {
            view.showPaymentError();
        }
    }

    public class UpdateDeliveryInfoPanelCommand extends ViewCommand<ResultsView> {
        public final Cart cart;
        public final OrderType.Mode orderType;

        UpdateDeliveryInfoPanelCommand(Cart cart, OrderType.Mode orderType) {
            super("updateDeliveryInfoPanel", AddToEndSingleStrategy.class);
            this.cart = cart;
            this.orderType = orderType;
        }

        @Override
        public void apply(ResultsView view) {
            view.updateDeliveryInfoPanel(cart, orderType);
        }
    }

    public class ShowDeliveryTermsDialogCommand extends ViewCommand<ResultsView> {
        public final Cart cart;

        ShowDeliveryTermsDialogCommand(Cart cart) {
            super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(ResultsView view) {
            view.showDeliveryTermsDialog(cart);
        }
    }

    /**
     * The tag differs from the method name (showError); strategies match commands by tag.
     */
    public class ShowThrowErrorCommand extends ViewCommand<ResultsView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(ResultsView view) {
            view.showError(throwable);
        }
    }

    public class ShowStopListDialogCommand extends ViewCommand<ResultsView> {
        public final List<StopList.StopListItem> stopListItems;
        public final boolean checkoutStopList;

        ShowStopListDialogCommand(List<StopList.StopListItem> stopListItems, boolean checkoutStopList) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopListItems = stopListItems;
            this.checkoutStopList = checkoutStopList;
        }

        @Override
        public void apply(ResultsView view) {
            view.showStopListDialog(stopListItems, checkoutStopList);
        }
    }

    public class EnablePayButtonCommand extends ViewCommand<ResultsView> {
        public final boolean enabled;
        public final OrderType.Mode mode;
        public final PaymentTypeModel selectedPaymentType;

        EnablePayButtonCommand(boolean enabled, OrderType.Mode mode, PaymentTypeModel selectedPaymentType) {
            super("enabledPayButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.mode = mode;
            this.selectedPaymentType = selectedPaymentType;
        }

        @Override
        public void apply(ResultsView view) {
            view.enabledPayButton(enabled, mode, selectedPaymentType);
        }
    }

    public class UpdateCartInfoCommand extends ViewCommand<ResultsView> {
        public final Cart cart;

        UpdateCartInfoCommand(Cart cart) {
            super("updateCartInfo", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(ResultsView view) {
            view.updateCartInfo(cart);
        }
    }

    /**
     * Its tag is "showLoading", not the method name.
     */
    public class ShowLoadingCommand extends ViewCommand<ResultsView> {
        public final boolean success;

        ShowLoadingCommand(boolean success) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(ResultsView view) {
            view.showProgress(success);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<ResultsView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(ResultsView view) {
            view.showDefaultError();
        }
    }

    public class NavigateToCloudPaymentCommand extends ViewCommand<ResultsView> {
        public final String cloudPaymentId;
        public final String key;

        NavigateToCloudPaymentCommand(String cloudPaymentId, String key) {
            super("navigateToCloudPayment", OneExecutionStateStrategy.class);
            this.cloudPaymentId = cloudPaymentId;
            this.key = key;
        }

        @Override
        public void apply(ResultsView view) {
            view.navigateToCloudPayment(cloudPaymentId, key);
        }
    }

    /**
     * This command and ShowErrorCommand share the tag "showError". Both are skipped, so neither
     * replaces the other in the stored queue.
     */
    public class ShowErrorCodeCommand extends ViewCommand<ResultsView> {
        public final int message;

        ShowErrorCodeCommand(int message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ResultsView view) {
            view.showMessageRes(message);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ResultsView> {
        public final String str;

        ShowErrorCommand(String str) {
            super("showError", SkipStrategy.class);
            this.str = str;
        }

        @Override
        public void apply(ResultsView view) {
            view.showMessage(str);
        }
    }

    public class ShowCompensationLayoutCommand extends ViewCommand<ResultsView> {
        public final boolean success;

        ShowCompensationLayoutCommand(boolean success) {
            super("showCompensationLayout", AddToEndSingleStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(ResultsView view) {
            view.showCompensationLayout(success);
        }
    }

    public class UpdatePaymentTypePanelCommand extends ViewCommand<ResultsView> {
        public final Cart cart;
        public final List<User.UserPaymentCard> cards;
        public final String str;
        public final PaymentTypeModel paymentTypeModel;

        UpdatePaymentTypePanelCommand(PaymentTypeModel paymentTypeModel, Cart cart, List<User.UserPaymentCard> cards, String str) {
            super("updatePaymentTypePanel", AddToEndSingleStrategy.class);
            this.paymentTypeModel = paymentTypeModel;
            this.cart = cart;
            this.cards = cards;
            this.str = str;
        }

        @Override
        public void apply(ResultsView view) {
            view.updatePaymentTypePanel(paymentTypeModel, cart, cards, str);
        }
    }

    public class ShowCompensationAmountCommand extends ViewCommand<ResultsView> {
        public final List<Compensation> compensations;

        ShowCompensationAmountCommand(List<Compensation> compensations) {
            super("showCompensationAmount", AddToEndSingleStrategy.class);
            this.compensations = compensations;
        }

        @Override
        public void apply(ResultsView view) {
            view.showCompensationAmount(compensations);
        }
    }

    public class ShowShimmerCommand extends ViewCommand<ResultsView> {
        public final boolean success;

        ShowShimmerCommand(boolean success) {
            super("showShimmer", OneExecutionStateStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(ResultsView view) {
            view.showShimmer(success);
        }
    }

    public class ShowConfirmTimeDialogCommand extends ViewCommand<ResultsView> {
        public final String orderId;
        public final OrderType.Mode orderType;
        public final Date time;
        public final String paymentType;
        public final PaymentCardModel note;
        public final String flowId;

        ShowConfirmTimeDialogCommand(String orderId, OrderType.Mode orderType, Date time, String paymentType, PaymentCardModel note, String flowId) {
            super("showConfirmTimeDialog", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.orderType = orderType;
            this.time = time;
            this.paymentType = paymentType;
            this.note = note;
            this.flowId = flowId;
        }

        @Override
        public void apply(ResultsView view) {
            view.showConfirmTimeDialog(orderId, orderType, time, paymentType, note, flowId);
        }
    }

    public class NavigateToMenuCommand extends ViewCommand<ResultsView> {
        NavigateToMenuCommand() {
            super("navigateToMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResultsView view) {
            view.navigateToMenu();
        }
    }

    public class ShowCreationErrorCommand extends ViewCommand<ResultsView> {
        ShowCreationErrorCommand() {
            super("showCreationError", SkipStrategy.class);
        }

        @Override
        public void apply(ResultsView view) {
            view.showCreationError();
        }
    }

    public class SuccessChangeTimeCommand extends ViewCommand<ResultsView> {
        SuccessChangeTimeCommand() {
            super("successChangeTime", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResultsView view) {
            view.successChangeTime();
        }
    }

    public class ShowConfirmIngredientChangeDialogCommand extends ViewCommand<ResultsView> {
        ShowConfirmIngredientChangeDialogCommand() {
            super("showConfirmIngredientChangeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResultsView view) {
            view.showConfirmIngredientChangeDialog();
        }
    }

    public class NavigateToPaymentCommand extends ViewCommand<ResultsView> {
        public final String tag;
        public final String orderType;
        public final String str;
        public final String str2;

        NavigateToPaymentCommand(String tag, String orderType, String str, String str2) {
            super("navigateToPayment", OneExecutionStateStrategy.class);
            this.tag = tag;
            this.orderType = orderType;
            this.str = str;
            this.str2 = str2;
        }

        @Override
        public void apply(ResultsView view) {
            view.navigateToPayment(tag, orderType, str, str2);
        }
    }

    public class ShowAddressConfirmationCommand extends ViewCommand<ResultsView> {
        public final Address address;

        ShowAddressConfirmationCommand(Address address) {
            super("showAddressConfirmation", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(ResultsView view) {
            view.showAddressConfirmation(address);
        }
    }

    @Override
    public void showMessage(int messageResId) {
        ShowMessageResIdCommand command = new ShowMessageResIdCommand(messageResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ResultsView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMessageResIdCommand extends ViewCommand<ResultsView> {
        public final int messageResId;

        ShowMessageResIdCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ResultsView view) {
            view.showMessage(messageResId);
        }
    }
}
