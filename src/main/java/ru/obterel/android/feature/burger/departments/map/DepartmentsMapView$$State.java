/*
 * Buffers and forwards calls to DepartmentsMapView through Moxy's view state, the same way for
 * each interface method. The method builds a ViewCommand holding the arguments and calls
 * beforeApply so the command's strategy can update the shared viewCommands queue. If any view is
 * attached it calls the method on each of them, then calls afterApply so the strategy can prune.
 * When a view attaches, the commands still queued are replayed in queue order through their apply
 * methods. Markers, user location, restored state, progress and highlighted ids are kept for
 * replay. Camera moves and the filter list are delivered once. Info dialogs, errors and messages
 * reach only views attached at call time.
 */
package ru.obterel.android.feature.burger.departments.map;

import app.catalog.Department;
import app.ui.filterdepartments.FilterDepartmentsDialog.FilterDepartmentTagModel;
import geo.GeoPoint;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Each command class's strategy sets how long its call survives in the queue.
 */
public class DepartmentsMapView$$State extends MvpViewState<DepartmentsMapView> implements DepartmentsMapView {

    @Override
    public void showUserLocation(GeoPoint geoPoint) {
        // InitUserLocationCommand is AddToEndSingle, so only the newest location passed here is
        // replayed on attach.
        InitUserLocationCommand command = new InitUserLocationCommand(geoPoint);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.showUserLocation(geoPoint);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void renderState(DepartmentsMapState departmentsMapState) {
        // Stays queued under AddToEndSingle, so a recreated view receives the latest state from
        // renderState.
        RestoreStateCommand command = new RestoreStateCommand(departmentsMapState);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.renderState(departmentsMapState);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void moveCameraToLocation(GeoPoint geoPoint) {
        // OneExecutionStateStrategy: a camera move issued while detached is queued, replayed once
        // on the next attach, and then removed in afterApply, so it is not repeated on later
        // recreations.
        OnGettingUserLocationCommand command = new OnGettingUserLocationCommand(geoPoint);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.moveCameraToLocation(geoPoint);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clearSelectedDepartment() {
        // SkipStrategy: the selection is cleared only on views attached now; a view attaching
        // later is not told.
        ShowAllDepartmentsCommand command = new ShowAllDepartmentsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.clearSelectedDepartment();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        // Under AddToEndSingle, sequences such as showDepartments(A), showProgress(true),
        // showDepartments(B) leave the queue as ShowLoadingCommand(true),
        // InitDepartmentMarkersCommand(B). The repeated class is moved to the end with its newest
        // arguments.
        ShowLoadingCommand command = new ShowLoadingCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void highlightDepartments(List<Integer> ids) {
        // The tag strategy keeps only the newest "filterDepartments" command. Calling with [1, 2]
        // and then [3] while detached replays only highlightDepartments([3]).
        FilterDepartmentsCommand command = new FilterDepartmentsCommand(ids);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.highlightDepartments(ids);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDepartmentInfo(Department department, GeoPoint geoPoint) {
        // Not queued, so the department dialog is shown only on views attached at call time.
        ShowDepartmentInfoDialogCommand command = new ShowDepartmentInfoDialogCommand(department, geoPoint);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.showDepartmentInfo(department, geoPoint);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLocationAccuracy(GeoPoint geoPoint) {
        // Uses ShowUserLocationCommand, a Skip command, unlike showUserLocation, whose command is
        // kept for replay.
        ShowUserLocationCommand command = new ShowUserLocationCommand(geoPoint);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.showLocationAccuracy(geoPoint);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFilterItems(List<FilterDepartmentTagModel> filterItems) {
        // Delivered once: shown on attached views and dropped, or kept until the next attach and
        // then dropped.
        ShowFilterDepartmentsDialogCommand command = new ShowFilterDepartmentsDialogCommand(filterItems);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.showFilterItems(filterItems);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        // Error shown only on views attached at call time; nothing is replayed.
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.showError(throwable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDepartments(List<Department> items) {
        // Markers stay queued under AddToEndSingle, so a recreated map view gets the latest
        // department list again.
        InitDepartmentMarkersCommand command = new InitDepartmentMarkersCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (DepartmentsMapView departmentsMapView : views) {
            departmentsMapView.showDepartments(items);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The tag "showLoading" matches the tag of DepartmentsInfoView$$State's loading command, but
     * each view state has its own queue.
     */
    public class ShowLoadingCommand extends ViewCommand<DepartmentsMapView> {

        public final boolean isVisible;

        ShowLoadingCommand(boolean isVisible) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.showProgress(isVisible);
        }
    }

    /**
     * Holds the state reference as passed; replay renders whatever that object holds at replay
     * time.
     */
    public class RestoreStateCommand extends ViewCommand<DepartmentsMapView> {

        public final DepartmentsMapState state;

        RestoreStateCommand(DepartmentsMapState departmentsMapState) {
            super("restoreState", AddToEndSingleStrategy.class);
            this.state = departmentsMapState;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.renderState(state);
        }
    }

    public class ShowUserLocationCommand extends ViewCommand<DepartmentsMapView> {

        public final GeoPoint geoPoint;

        ShowUserLocationCommand(GeoPoint geoPoint) {
            super("showUserLocation", SkipStrategy.class);
            this.geoPoint = geoPoint;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.showLocationAccuracy(geoPoint);
        }
    }

    /**
     * Despite its name, apply moves the camera rather than showing a location.
     */
    public class OnGettingUserLocationCommand extends ViewCommand<DepartmentsMapView> {

        public final GeoPoint location;

        OnGettingUserLocationCommand(GeoPoint geoPoint) {
            super("onGettingUserLocation", OneExecutionStateStrategy.class);
            this.location = geoPoint;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.moveCameraToLocation(location);
        }
    }

    /**
     * Carries both the department and the point so apply can call showDepartmentInfo with the same
     * pair.
     */
    public class ShowDepartmentInfoDialogCommand extends ViewCommand<DepartmentsMapView> {

        public final Department item;
        public final GeoPoint location;


        ShowDepartmentInfoDialogCommand(Department item, GeoPoint geoPoint) {
            super("showDepartmentInfoDialog", SkipStrategy.class);
            this.item = item;
            this.location = geoPoint;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.showDepartmentInfo(item, location);
        }
    }

    public class ShowAllDepartmentsCommand extends ViewCommand<DepartmentsMapView> {

        ShowAllDepartmentsCommand() {
            super("showAllDepartments", SkipStrategy.class);
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.clearSelectedDepartment();
        }
    }

    /**
     * Paired with ShowUserLocationCommand: this one persists, the other is skipped.
     */
    public class InitUserLocationCommand extends ViewCommand<DepartmentsMapView> {

        public final GeoPoint geoPoint;

        InitUserLocationCommand(GeoPoint geoPoint) {
            super("initUserLocation", AddToEndSingleStrategy.class);
            this.geoPoint = geoPoint;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.showUserLocation(geoPoint);
        }
    }

    /**
     * Holds the id list reference as passed; replay uses its contents at that time.
     */
    public class FilterDepartmentsCommand extends ViewCommand<DepartmentsMapView> {

        public final List<Integer> integers;

        FilterDepartmentsCommand(List<Integer> integers) {
            super("filterDepartments", AddToEndSingleTagStrategy.class);
            this.integers = integers;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.highlightDepartments(integers);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<DepartmentsMapView> {

        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.showError(throwable);
        }
    }

    /**
     * Stays queued only until one view receives it, so the filter list is not shown again after
     * recreation.
     */
    public class ShowFilterDepartmentsDialogCommand extends ViewCommand<DepartmentsMapView> {

        public final List<FilterDepartmentTagModel> items;

        ShowFilterDepartmentsDialogCommand(List<FilterDepartmentTagModel> items) {
            super("showFilterDepartmentsDialog", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.showFilterItems(items);
        }
    }

    /**
     * Replaced, not appended, when showDepartments is called again.
     */
    public class InitDepartmentMarkersCommand extends ViewCommand<DepartmentsMapView> {

        public final List<Department> items;

        InitDepartmentMarkersCommand(List<Department> items) {
            super("initDepartmentMarkers", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DepartmentsMapView view) {
            view.showDepartments(items);
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);

        // With Skip, returning here discards the call entirely.
        if (hasNotView()) {
            return;
        }

        for (DepartmentsMapView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(showDefaultErrorCommand);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<DepartmentsMapView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showDefaultError();
        }
    }
    @Override
    public void showMessage(int messageResId) {
        // Message resource id is delivered only to views attached now.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (DepartmentsMapView view : views) {
            view.showMessage(messageResId);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<DepartmentsMapView> {
        public final int messageResId;

        ShowMessageCommand(int messageResId) {
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showMessage(messageResId);
        }
    }
    @Override
    public void showMessage(String message) {
        // String variant of showMessage; skipped, so views attaching later never show it.
        ShowMessage2Command showMessage2Command = new ShowMessage2Command(message);
        viewCommands.beforeApply(showMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (DepartmentsMapView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessage2Command);
    }

    /**
     * Shares the "showMessage" tag with ShowMessageCommand but is a separate class for the String
     * argument.
     */
    public class ShowMessage2Command extends ViewCommand<DepartmentsMapView> {
        public final String message;

        ShowMessage2Command(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
