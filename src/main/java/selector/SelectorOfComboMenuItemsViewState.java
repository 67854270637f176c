package selector;

import java.util.List;

import app.catalog.ComboModifierModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;

// Records each view call as a command and forwards it to the attached views.
public class SelectorOfComboMenuItemsViewState extends MvpViewState<SelectorOfComboMenuItemsView>
        implements SelectorOfComboMenuItemsView {

    @Override
    public void showModels(List<ComboModifierModel> models, String groupTitle) {
        ShowModelsCommand showModelsCommand = new ShowModelsCommand(models, groupTitle);
        // The command is recorded under its strategy before the views are checked, so it is kept
        // even when no view is attached.
        viewCommands.beforeApply(showModelsCommand);
        // With no view attached, the recorded command waits and is applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (SelectorOfComboMenuItemsView view : views) {
            view.showModels(models, groupTitle);
        }
        // afterApply lets the strategy drop a command once it has run; a OneExecution command is
        // removed here.
        viewCommands.afterApply(showModelsCommand);
    }

    @Override
    public void onModifierSelected(ComboModifierModel comboModifier,
            CartItemPresenter.ModifierEvent.Action event) {
        OnModifierSelectedCommand onModifierSelectedCommand = new OnModifierSelectedCommand(comboModifier, event);
        // The selection is recorded even with no view attached, so a view that attaches later
        // still receives it once.
        viewCommands.beforeApply(onModifierSelectedCommand);
        if (hasNotView()) {
            return;
        }
        for (SelectorOfComboMenuItemsView view : views) {
            view.onModifierSelected(comboModifier, event);
        }
        viewCommands.afterApply(onModifierSelectedCommand);
    }

    public class ShowModelsCommand extends ViewCommand<SelectorOfComboMenuItemsView> {
        public final List<ComboModifierModel> models;
        public final String groupTitle;

        ShowModelsCommand(List<ComboModifierModel> models, String groupTitle) {
            // The tag and strategy class must match the interface's annotation, or the queue keeps
            // the wrong calls.
            super("showModels", AddToEndSingleStrategy.class);
            this.models = models;
            this.groupTitle = groupTitle;
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView view) {
            view.showModels(models, groupTitle);
        }
    }

    public class OnModifierSelectedCommand extends ViewCommand<SelectorOfComboMenuItemsView> {
        public final ComboModifierModel comboModifier;
        public final CartItemPresenter.ModifierEvent.Action event;

        OnModifierSelectedCommand(ComboModifierModel comboModifier,
                CartItemPresenter.ModifierEvent.Action event) {
            // OneExecutionStateStrategy here matches the interface, so the command is dropped
            // after its first apply.
            super("onModifierSelected", OneExecutionStateStrategy.class);
            this.comboModifier = comboModifier;
            this.event = event;
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView view) {
            view.onModifierSelected(comboModifier, event);
        }
    }
}
