package obbelia;

import app.shop.CourierRoute;
import app.shop.OsmRoute;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each ObbeLiaView call as a Moxy command before passing it to the attached views; each
 * command's strategy decides what a view that attaches later gets replayed.
 */
public class ObbeLiaViewState extends MvpViewState<ObbeLiaView> implements ObbeLiaView {

    /**
     * Recorded before the view check, so a call made with no view attached is kept by its strategy
     * and replayed later. afterApply runs only once the attached views have the call.
     */
    @Override
    public void showRepeatOrder(OsmRoute route, java.util.List<OsmRoute.Point> availableZones, CourierRoute.RoutingType routingType) {
        ShowRepeatOrderCommand showRepeatOrderCommand = new ShowRepeatOrderCommand(route, availableZones, routingType);
        viewCommands.beforeApply(showRepeatOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.showRepeatOrder(route, availableZones, routingType);
        }

        viewCommands.afterApply(showRepeatOrderCommand);
    }

    /**
     * Only the newest route is kept, and a view that attaches gets it again.
     */
    public class ShowRepeatOrderCommand extends ViewCommand<ObbeLiaView> {
        public final OsmRoute route;
        public final java.util.List<OsmRoute.Point> availableZones;
        public final CourierRoute.RoutingType routingType;

        ShowRepeatOrderCommand(OsmRoute route, java.util.List<OsmRoute.Point> availableZones, CourierRoute.RoutingType routingType) {
            super("showRepeatOrder", AddToEndSingleStrategy.class);
            this.route = route;
            this.availableZones = availableZones;
            this.routingType = routingType;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.showRepeatOrder(route, availableZones, routingType);
        }
    }

    /**
     * setLoading and showProgress are separate commands, and each keeps its own last value.
     */
    @Override
    public void setLoading(boolean isLoading) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(setLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(setLoadingCommand);
    }

    public class SetLoadingCommand extends ViewCommand<ObbeLiaView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.setLoading(isLoading);
        }
    }

    @Override
    public void finishScreen() {
        FinishScreenCommand finishScreenCommand = new FinishScreenCommand();
        viewCommands.beforeApply(finishScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.finishScreen();
        }

        viewCommands.afterApply(finishScreenCommand);
    }

    /**
     * finishScreen is kept until one view receives it. If none is attached, the next view to
     * attach finishes right away, and it is never replayed after that.
     */
    public class FinishScreenCommand extends ViewCommand<ObbeLiaView> {
        FinishScreenCommand() {
            super("finishScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.finishScreen();
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * showError(String) is kept and shown to every view that attaches until it is replaced.
     * showError(Throwable) below is delivered once.
     */
    public class ShowErrorCommand extends ViewCommand<ObbeLiaView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void showSelectedOption(CourierRoute.RoutingType routingType, OsmRoute.Point point) {
        ShowSelectedOptionCommand showSelectedOptionCommand = new ShowSelectedOptionCommand(routingType, point);
        viewCommands.beforeApply(showSelectedOptionCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.showSelectedOption(routingType, point);
        }

        viewCommands.afterApply(showSelectedOptionCommand);
    }

    /**
     * The newest selected option is replayed on attach, so a recreated screen shows the user's
     * choice.
     */
    public class ShowSelectedOptionCommand extends ViewCommand<ObbeLiaView> {
        public final CourierRoute.RoutingType routingType;
        public final OsmRoute.Point point;

        ShowSelectedOptionCommand(CourierRoute.RoutingType routingType, OsmRoute.Point point) {
            super("showSelectedOption", AddToEndSingleStrategy.class);
            this.routingType = routingType;
            this.point = point;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.showSelectedOption(routingType, point);
        }
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        SetSubmitEnabledCommand setSubmitEnabledCommand = new SetSubmitEnabledCommand(isEnabled);
        viewCommands.beforeApply(setSubmitEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.setSubmitEnabled(isEnabled);
        }

        viewCommands.afterApply(setSubmitEnabledCommand);
    }

    /**
     * The submit state is kept as its last value for a view that attaches.
     */
    public class SetSubmitEnabledCommand extends ViewCommand<ObbeLiaView> {
        public final boolean isEnabled;

        SetSubmitEnabledCommand(boolean isEnabled) {
            super("setSubmitEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.setSubmitEnabled(isEnabled);
        }
    }

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ObbeLiaView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.showProgress(show);
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    /**
     * The default error, both messages and Throwable errors run once, so a view that attaches
     * later does not show them again.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<ObbeLiaView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showMessage(int messageResId) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<ObbeLiaView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessage2Command showMessage2Command = new ShowMessage2Command(message);
        viewCommands.beforeApply(showMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    public class ShowMessage2Command extends ViewCommand<ObbeLiaView> {
        public final String message;

        ShowMessage2Command(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowError2Command showError2Command = new ShowError2Command(e);
        viewCommands.beforeApply(showError2Command);

        if (hasNotView()) {
            return;
        }

        for (ObbeLiaView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(showError2Command);
    }

    /**
     * This has the same tag as showError(String) but a different strategy: it is dropped after the
     * first view shows it.
     */
    public class ShowError2Command extends ViewCommand<ObbeLiaView> {
        public final Throwable e;

        ShowError2Command(Throwable e) {
            super("showError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(ObbeLiaView mvpView) {
            mvpView.showError(e);
        }
    }
}
