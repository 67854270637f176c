/*
 * Stands between a presenter and its CatalogView instances, using Moxy's view-state machinery so
 * that calls made while no view is attached are not simply lost. Each overridden view method wraps
 * its arguments in a ViewCommand and lets the command's strategy update the viewCommands queue
 * through beforeApply. It then forwards the call to every attached view and calls afterApply. With
 * no view attached, the method returns right after beforeApply, and Moxy replays the queued
 * commands when a view attaches. Each inner command stores the arguments and repeats the same view
 * call in apply, and its strategy class decides how long it stays queued.
 */
package catalog.view;

import app.shop.User;

import app.shop.BonusProgram;

import app.bonus.BonusCardCodeProvider;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class BonusDetailsViewState extends MvpViewState<CatalogView> implements CatalogView {

    /**
     * Queued with AddToEndSingleStrategy. Calling this twice while detached, first with card A and
     * then with card B, leaves only the B command to replay, so a newly attached view shows just
     * the latest card.
     */
    @Override
    public void showCategoryPage(User.BonusCard info, BonusProgram bonusCard) {
        ShowBonusInfoCommand showBonusInfoCommand = new ShowBonusInfoCommand(info, bonusCard);
        // beforeApply runs before the view check so the command is recorded even when no view is
        // attached.
        viewCommands.beforeApply(showBonusInfoCommand);

        if (hasNotView()) {
            return;
        }

        // Views are called directly here rather than through the command's apply; the command
        // object serves only the queue bookkeeping.
        for (CatalogView mView : this.views) {
            mView.showCategoryPage(info, bonusCard);
        }

        // afterApply lets the strategy drop or keep the command now that it has run.
        // AddToEndSingleStrategy keeps it, so the latest values are replayed to views that attach
        // later.
        this.viewCommands.afterApply(showBonusInfoCommand);
    }

    /**
     * Also AddToEndSingle: only the newest result and request pair survives in the queue.
     */
    @Override
    public void showTagResult(String result, BonusCardCodeProvider.CardCodeRequest pageType) {
        LoadBonusCardCodeCommand loadBonusCardCodeCommand = new LoadBonusCardCodeCommand(result, pageType);
        viewCommands.beforeApply(loadBonusCardCodeCommand);

        if (hasNotView()) {
            return;
        }

        for (CatalogView mView : this.views) {
            mView.showTagResult(result, pageType);
        }

        this.viewCommands.afterApply(loadBonusCardCodeCommand);
    }

    /**
     * Its command uses OneExecutionStateStrategy. A call made while detached is applied once at
     * the next attach and then removed in afterApply, instead of being replayed on every later
     * attach.
     */
    @Override
    public void scrollToPosition(BonusProgram bonusCard, int level) {
        NavigateToBonusesProgramInfoCommand navigateToBonusesProgramInfoCommand = new NavigateToBonusesProgramInfoCommand(bonusCard, level);
        viewCommands.beforeApply(navigateToBonusesProgramInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (CatalogView mView : this.views) {
            mView.scrollToPosition(bonusCard, level);
        }

        this.viewCommands.afterApply(navigateToBonusesProgramInfoCommand);
    }

    /**
     * AddToEndSingle again. If showProgress is called with 3 and then 7 while detached, a view
     * that attaches later receives only 7.
     */
    @Override
    public void showProgress(int ruleId) {
        ShowBonusesRuleCommand showBonusesRuleCommand = new ShowBonusesRuleCommand(ruleId);
        viewCommands.beforeApply(showBonusesRuleCommand);

        if (hasNotView()) {
            return;
        }

        for (CatalogView mView : this.views) {
            mView.showProgress(ruleId);
        }

        this.viewCommands.afterApply(showBonusesRuleCommand);
    }

    /**
     * OneExecutionStateStrategy: the text goes out once, either now to the attached views or at
     * the next attach, and is then removed from the queue.
     */
    @Override
    public void showMessage4(String text) {
        ShowToastBeforeRegistrationCommand showToastBeforeRegistrationCommand = new ShowToastBeforeRegistrationCommand(text);
        viewCommands.beforeApply(showToastBeforeRegistrationCommand);

        if (hasNotView()) {
            return;
        }

        for (CatalogView mView : this.views) {
            mView.showMessage4(text);
        }

        this.viewCommands.afterApply(showToastBeforeRegistrationCommand);
    }

    /**
     * The error is kept with AddToEndSingleStrategy, so the most recent Throwable is shown again
     * to views that attach after it was raised.
     */
    @Override
    public void showFatalError(Throwable error) {
        ShowConnectionErrorCommand showConnectionErrorCommand = new ShowConnectionErrorCommand(error);
        viewCommands.beforeApply(showConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CatalogView mView : this.views) {
            mView.showFatalError(error);
        }

        this.viewCommands.afterApply(showConnectionErrorCommand);
    }

    /**
     * SkipStrategy does not queue the command. With no view attached this text is dropped, and
     * later attaches do not see it.
     */
    @Override
    public void showMessage(String text) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(text);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CatalogView mView : this.views) {
            mView.showMessage(text);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Inner, non-static classes, so every command also holds a reference to this view state.
     */
    public class ShowBonusInfoCommand extends ViewCommand<CatalogView> {
        public final User.BonusCard info;
        public final BonusProgram bonusCard;

        ShowBonusInfoCommand(User.BonusCard info, BonusProgram bonusCard) {
            super("showBonusInfo", AddToEndSingleStrategy.class);
            this.info = info;
            this.bonusCard = bonusCard;
        }

        @Override
        public void apply(CatalogView mvpView) {
            // Moxy calls apply when replaying from the queue; it makes the same view call with the
            // stored arguments.
            mvpView.showCategoryPage(this.info, this.bonusCard);
        }
    }

    public class LoadBonusCardCodeCommand extends ViewCommand<CatalogView> {
        public final String cardCode;
        public final BonusCardCodeProvider.CardCodeRequest info;

        LoadBonusCardCodeCommand(String cardCode, BonusCardCodeProvider.CardCodeRequest info) {
            super("loadBonusCardCode", AddToEndSingleStrategy.class);
            this.cardCode = cardCode;
            this.info = info;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showTagResult(this.cardCode, this.info);
        }
    }

    public class ShowToastBeforeRegistrationCommand extends ViewCommand<CatalogView> {
        public final String text;

        ShowToastBeforeRegistrationCommand(String text) {
            super("showToastBeforeRegistration", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showMessage4(this.text);
        }
    }

    public class ShowBonusesRuleCommand extends ViewCommand<CatalogView> {
        public final int ruleId;

        ShowBonusesRuleCommand(int ruleId) {
            super("showBonusesRule", AddToEndSingleStrategy.class);
            this.ruleId = ruleId;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showProgress(this.ruleId);
        }
    }

    public class NavigateToBonusesProgramInfoCommand extends ViewCommand<CatalogView> {
        public final BonusProgram bonusCard;
        public final int level;

        NavigateToBonusesProgramInfoCommand(BonusProgram bonusCard, int level) {
            super("navigateToBonusesProgramInfo", OneExecutionStateStrategy.class);
            this.bonusCard = bonusCard;
            this.level = level;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.scrollToPosition(this.bonusCard, this.level);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CatalogView> {
        public final String text;

        ShowErrorCommand(String text) {
            super("showError", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showMessage(this.text);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<CatalogView> {
        public final Throwable error;

        ShowConnectionErrorCommand(Throwable error) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showFatalError(this.error);
        }
    }


    /**
     * SkipStrategy again, so a default error raised with no view attached is not shown later.
     */
    @Override
    public void showDefaultError() {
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

    /**
     * Overload of showMessage that takes a resource id instead of text. Like the String version it
     * is not queued, so a view that attaches later never sees it.
     */
    @Override
    public void showMessage(int messageResId) {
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

    /**
     * Skip strategy as well: the Throwable reaches only the views attached at the moment of the
     * call.
     */
    @Override
    public void showError(Throwable e) {
        ShowThrowableCommand command = new ShowThrowableCommand(e);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : views) {
            view.showError(e);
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

    public class ShowThrowableCommand extends ViewCommand<CatalogView> {
        public final Throwable e;

        ShowThrowableCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        /**
         * Repeats showError with the stored Throwable if this command is applied. SkipStrategy
         * keeps it out of the queue, so replays on attach do not include it.
         */
        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showError(e);
        }
    }
}
