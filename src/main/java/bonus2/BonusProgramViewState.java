/*
 * Moxy view state for BonusProgramView. Each view method wraps its argument in a command and lets
 * the command queue record it according to the command's strategy. It then calls the same method
 * on every attached view. Bonus info uses AddToEndSingleStrategy, so the latest value is kept and
 * replayed to views that attach later. Error messages use SkipStrategy and reach only the views
 * attached at the time of the call.
 */
package bonus2;

import app.shop.BonusProgram;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class BonusProgramViewState extends MvpViewState<BonusProgramView> implements BonusProgramView {

    public class ShowBonusInfoCommand extends ViewCommand<BonusProgramView> {
        public final BonusProgram info;

            ShowBonusInfoCommand(BonusProgram info) {
                super("showBonusInfo", AddToEndSingleStrategy.class);
                this.info = info;
            }

            @Override
            public void apply(BonusProgramView view) {
                view.showBonusProgram(this.info);
            }
        }

    public class ShowErrorCommand extends ViewCommand<BonusProgramView> {
        public final String message;

            ShowErrorCommand(String message) {
                super("showError", SkipStrategy.class);
                this.message = message;
            }

            @Override
            public void apply(BonusProgramView view) {
                view.showMessage(this.message);
            }
        }

    public void showBonusProgram(BonusProgram info) {
        ShowBonusInfoCommand command = new ShowBonusInfoCommand(info);
        this.viewCommands.beforeApply(command);
        // With no view attached, the method returns right after recording the command, so the info
        // appears only when a later view attaches and the command is replayed.
        if (this.hasNotView()) {
            return;
        }
        for (BonusProgramView currentView : this.views) {
            currentView.showBonusProgram(info);
        }
        this.viewCommands.afterApply(command);

    }

    public void showMessage(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        // A message sent while no view is attached is not kept for replay, so no view ever shows
        // it.
        if (this.hasNotView()) {
            return;
        }
        for (BonusProgramView currentView : this.views) {
            currentView.showMessage(message);
        }
        // afterApply is skipped whenever the early return above was taken.
        this.viewCommands.afterApply(command);
    }
}
