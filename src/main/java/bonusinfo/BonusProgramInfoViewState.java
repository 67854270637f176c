package bonusinfo;

import app.shop.BonusProgram;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/** Replays the bonus program sheet's commands to the views attached to BonusProgramInfoPresenter. */
public class BonusProgramInfoViewState extends MvpViewState<BonusProgramInfoView> implements BonusProgramInfoView {

    @Override
    public void showBonusProgram(BonusProgram program) {
        ShowBonusProgramCommand command = new ShowBonusProgramCommand(program);
        // beforeApply runs ahead of the no-view check, so the strategy stores the command even
        // with no view attached, and it reaches views when they attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call.
        for (BonusProgramInfoView view : views) {
            view.showBonusProgram(program);
        }
        // After applying, the strategy decides whether the command stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSecondRule(int bonusIndex) {
        ShowSecondRuleCommand command = new ShowSecondRuleCommand(bonusIndex);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BonusProgramInfoView view : views) {
            view.showSecondRule(bonusIndex);
        }
        viewCommands.afterApply(command);
    }

    public class ShowBonusProgramCommand extends ViewCommand<BonusProgramInfoView> {
        public final BonusProgram program;

        ShowBonusProgramCommand(BonusProgram program) {
            // The name and strategy match the view's annotation. AddToEndSingle keeps one command
            // per name, so a newer program replaces the older one.
            super("showBonusProgram", AddToEndSingleStrategy.class);
            this.program = program;
        }

        @Override
        public void apply(BonusProgramInfoView mvpView) {
            mvpView.showBonusProgram(program);
        }
    }

    public class ShowSecondRuleCommand extends ViewCommand<BonusProgramInfoView> {
        public final int bonusIndex;

        ShowSecondRuleCommand(int bonusIndex) {
            // Replaces any earlier index under the same name.
            super("showSecondRule", AddToEndSingleStrategy.class);
            this.bonusIndex = bonusIndex;
        }

        @Override
        public void apply(BonusProgramInfoView mvpView) {
            mvpView.showSecondRule(bonusIndex);
        }
    }
}
