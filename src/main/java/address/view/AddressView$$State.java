/*
 * Records each call made on an AddressView as a command object and forwards it to every attached
 * view, so that a view attaching later can be brought up to date. Each public method builds its
 * command, hands it to the inherited viewCommands queue, which applies that command's strategy,
 * and then calls the same method on each view in views. Commands under AddToEndSingleStrategy stay
 * queued and are replayed when a view attaches. Commands under OneExecutionStateStrategy stay only
 * until they are delivered once, and SkipStrategy commands are never kept. During replay, each
 * nested command's apply repeats the original view call with the values it captured.
 */
package address.view;

import app.address.AddressModel;
import app.shop.OrderType;
import app.shop.PriceTime;
import geo.GeoPoint;
import app.stoplist.StopList.StopListItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements AddressView itself, so a presenter can call it whether or not a real view is attached
 * at that moment.
 */
public class AddressView$$State extends MvpViewState<AddressView> implements AddressView {
    @Override
    public void showPaymentResult(AddressModel value) {
        ViewCommand<AddressView> command = new ShowAddressInfoCommand(value);
        // beforeApply runs before the view check so the strategy records the command even when
        // nothing is attached; here AddToEndSingleStrategy keeps only the newest address-info
        // command.
        viewCommands.beforeApply(command);
        // With no attached view the method returns here, and the queued command reaches the view
        // when it attaches; afterApply is not reached in that case.
        if (hasNotView()) return;

        // More than one view can be attached; each gets the same value, in the order the views
        // collection iterates.
        for (AddressView view : views) {
            view.showPaymentResult(value);
        }

        // afterApply comes only after real delivery, which is what lets a one-execution strategy
        // drop its command once shown; on the early return such commands stay pending for the next
        // attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        // SkipStrategy keeps nothing, so a default error raised while no view is attached is lost
        // rather than shown later.
        ViewCommand<AddressView> command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean value) {
        // ExitCommand is one-execution: the loading flag is delivered once and then removed from
        // the queue. A view that attaches after delivery never gets it replayed, unlike the flag
        // of showProgress.
        ViewCommand<AddressView> command = new ExitCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.setLoading(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int messageResId) {
        // Delegating means an int message is queued as ShowErrorCodeCommand, so views receive
        // showMessageRes(int) and never showMessage(int) through this state.
        showMessageRes(messageResId);
    }

    @Override
    public void showMessageRes(int value) {
        // Skipped when no view is attached: the resource id is not stored.
        ViewCommand<AddressView> command = new ShowErrorCodeCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showMessageRes(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showServiceCategory(OrderType.Mode type) {
        // Only the latest category survives in the queue; for example, showing mode A and then
        // mode B while detached replays B alone.
        ViewCommand<AddressView> command = new ChangeDeliveryTypeCommand(type);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showServiceCategory(type);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCount(int value) {
        // Queued under AddToEndSingleStrategy, so only the last count is replayed.
        ViewCommand<AddressView> command = new ShowAddressErrorCodeCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showCount(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean value) {
        // Worked case: showProgress(true), the view detaches, then showProgress(false); the queue
        // now holds only the false command, so the reattached view receives false alone.
        ViewCommand<AddressView> command = new ShowLoadingCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showProgress(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage3(String cityName) {
        // The last city name sent is replayed to any view that attaches later.
        ViewCommand<AddressView> command = new ShowCurrentCityNameCommand(cityName);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showMessage3(cityName);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFatalError(Throwable throwable) {
        // Unlike showError(Throwable), which is skipped, the fatal error is kept and reshown on
        // every later attach until another showFatalError replaces it.
        ViewCommand<AddressView> command = new ShowConnectionErrorCommand(throwable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showFatalError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(OrderType.Mode type, List<? extends AddressModel> value) {
        // Mode and list travel in one command, so a replay pairs the list with the mode it was
        // sent with. The command keeps the list reference, so changes made to that list afterwards
        // appear on replay.
        ViewCommand<AddressView> command = new ShowAddressesCommand(type, value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showItems(type, value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCartItems(List<StopListItem> value) {
        // With no view attached, the stop list waits in the queue, is shown once at the next
        // attach, and is then removed.
        ViewCommand<AddressView> command = new ShowStopListDialogCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showCartItems(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showServices(List<OrderType> value, OrderType.Mode selectedType) {
        // The list and the selected mode are stored together, so a replay cannot show one without
        // the other.
        ViewCommand<AddressView> command = new UpdateDeliveryTypesCommand(value, selectedType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showServices(value, selectedType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLocation(int type, int mode, GeoPoint deliveryMethod) {
        // type and mode go into the command's startX and startY fields and come back in the same
        // order in apply; the command is delivered once.
        ViewCommand<AddressView> command = new ShowSearchDialogCommand(type, mode, deliveryMethod);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showLocation(type, mode, deliveryMethod);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShop(PriceTime value) {
        // One-execution: the PriceTime value is shown a single time, even if the view detaches and
        // attaches again afterwards.
        ViewCommand<AddressView> command = new ShowDeliveryTermsDialogCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showShop(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // The String overload is kept for replay, while showError(Throwable) and
        // showMessage(String) are skipped; the overload chosen decides whether a reattached view
        // sees the error.
        ViewCommand<AddressView> command = new ShowAddressErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        // Skipped: a Throwable error sent while no view is attached is dropped.
        ViewCommand<AddressView> command = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String error) {
        // Uses SkipStrategy like the int message path, so neither message form survives a detach.
        ViewCommand<AddressView> command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showMessage(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddress(GeoPoint info) {
        // The latest GeoPoint is kept and replayed on attach.
        ViewCommand<AddressView> command = new ShowAddressLocationCommand(info);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showAddress(info);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress2(boolean value) {
        // showProgress2 has its own command class, so its flag is queued independently of
        // showProgress and both can be replayed.
        ViewCommand<AddressView> command = new ShowAddressLoadingCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showProgress2(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDiscount(Integer cityId) {
        // cityId is a boxed Integer and passes through unchanged, null included; the command is
        // delivered once.
        ViewCommand<AddressView> command = new ShowSelectCityFragmentCommand(cityId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showDiscount(cityId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * In every nested command, the string given to super is the command's tag, and the class is
     * the strategy that viewCommands applies in beforeApply and afterApply.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<AddressView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(AddressView view) {
            view.showDefaultError();
        }
    }

    public class ShowCurrentCityNameCommand extends ViewCommand<AddressView> {
        /**
         * Command fields are final and set once in the constructor, so a queued command replays
         * exactly what was passed at call time.
         */
        public final String cityName;

        ShowCurrentCityNameCommand(String cityName) {
            super("showCurrentCityName", AddToEndSingleStrategy.class);
            this.cityName = cityName;
        }

        @Override
        public void apply(AddressView view) {
            view.showMessage3(cityName);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AddressView> {
        public final boolean showProgress;

        ShowLoadingCommand(boolean showProgress) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
        }

        @Override
        public void apply(AddressView view) {
            view.showProgress(showProgress);
        }
    }

    public class ChangeDeliveryTypeCommand extends ViewCommand<AddressView> {
        public final OrderType.Mode type;

        ChangeDeliveryTypeCommand(OrderType.Mode type) {
            super("changeDeliveryType", AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(AddressView view) {
            view.showServiceCategory(type);
        }
    }

    /**
     * Built by showMessageRes and, through it, by showMessage(int).
     */
    public class ShowErrorCodeCommand extends ViewCommand<AddressView> {
        public final int resId;

        ShowErrorCodeCommand(int resId) {
            super("showError", SkipStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(AddressView view) {
            view.showMessageRes(resId);
        }
    }

    public class UpdateDeliveryTypesCommand extends ViewCommand<AddressView> {
        public final List<OrderType> deliveryTypes;
        public final OrderType.Mode selectedType;

        UpdateDeliveryTypesCommand(List<OrderType> deliveryTypes, OrderType.Mode selectedType) {
            super("updateDeliveryTypes", AddToEndSingleStrategy.class);
            this.deliveryTypes = deliveryTypes;
            this.selectedType = selectedType;
        }

        @Override
        public void apply(AddressView view) {
            view.showServices(deliveryTypes, selectedType);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<AddressView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddressView view) {
            view.showError(error);
        }
    }

    /**
     * apply calls showFatalError, not showError.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<AddressView> {
        public final Throwable error;

        ShowConnectionErrorCommand(Throwable error) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddressView view) {
            view.showFatalError(error);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AddressView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddressView view) {
            view.showMessage(error);
        }
    }

    public class ShowDeliveryTermsDialogCommand extends ViewCommand<AddressView> {
        public final PriceTime deliveryTerms;

        ShowDeliveryTermsDialogCommand(PriceTime deliveryTerms) {
            super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);
            this.deliveryTerms = deliveryTerms;
        }

        @Override
        public void apply(AddressView view) {
            view.showShop(deliveryTerms);
        }
    }

    public class ShowAddressesCommand extends ViewCommand<AddressView> {
        public final OrderType.Mode deliveryType;
        public final List<? extends AddressModel> addresses;

        ShowAddressesCommand(OrderType.Mode deliveryType, List<? extends AddressModel> addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.deliveryType = deliveryType;
            this.addresses = addresses;
        }

        @Override
        public void apply(AddressView view) {
            view.showItems(deliveryType, addresses);
        }
    }

    public class ShowStopListDialogCommand extends ViewCommand<AddressView> {
        public final List<StopListItem> stops;

        ShowStopListDialogCommand(List<StopListItem> stops) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stops = stops;
        }

        @Override
        public void apply(AddressView view) {
            view.showCartItems(stops);
        }
    }

    public class ShowAddressLoadingCommand extends ViewCommand<AddressView> {
        public final boolean showProgress;

        ShowAddressLoadingCommand(boolean showProgress) {
            super("showAddressLoading", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
        }

        @Override
        public void apply(AddressView view) {
            view.showProgress2(showProgress);
        }
    }

    /**
     * apply calls showCount with the stored int.
     */
    public class ShowAddressErrorCodeCommand extends ViewCommand<AddressView> {
        public final int message;

        ShowAddressErrorCodeCommand(int message) {
            super("showAddressError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddressView view) {
            view.showCount(message);
        }
    }

    public class ShowAddressErrorCommand extends ViewCommand<AddressView> {
        public final String message;

        ShowAddressErrorCommand(String message) {
            super("showAddressError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddressView view) {
            view.showError(message);
        }
    }

    public class ShowAddressLocationCommand extends ViewCommand<AddressView> {
        public final GeoPoint location;

        ShowAddressLocationCommand(GeoPoint location) {
            super("showAddressLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(AddressView view) {
            view.showAddress(location);
        }
    }

    public class ShowSearchDialogCommand extends ViewCommand<AddressView> {
        /**
         * Holds the type argument of showLocation.
         */
        public final int startX;
        /**
         * Holds the mode argument of showLocation.
         */
        public final int startY;
        public final GeoPoint searchLocation;

        ShowSearchDialogCommand(int startX, int startY, GeoPoint searchLocation) {
            super("showSearchDialog", OneExecutionStateStrategy.class);
            this.startX = startX;
            this.startY = startY;
            this.searchLocation = searchLocation;
        }

        @Override
        public void apply(AddressView view) {
            view.showLocation(startX, startY, searchLocation);
        }
    }

    public class ShowAddressInfoCommand extends ViewCommand<AddressView> {
        public final AddressModel addressInfo;

        ShowAddressInfoCommand(AddressModel addressInfo) {
            super("showAddressInfo", AddToEndSingleStrategy.class);
            this.addressInfo = addressInfo;
        }

        @Override
        public void apply(AddressView view) {
            view.showPaymentResult(addressInfo);
        }
    }

    public class ShowSelectCityFragmentCommand extends ViewCommand<AddressView> {
        public final Integer cityId;

        ShowSelectCityFragmentCommand(Integer cityId) {
            super("showSelectCityFragment", OneExecutionStateStrategy.class);
            this.cityId = cityId;
        }

        @Override
        public void apply(AddressView view) {
            view.showDiscount(cityId);
        }
    }

    /**
     * Its apply calls setLoading with the stored flag.
     */
    public class ExitCommand extends ViewCommand<AddressView> {
        public final boolean value;

        ExitCommand(boolean value) {
            super("exit", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(AddressView view) {
            view.setLoading(value);
        }
    }
}
