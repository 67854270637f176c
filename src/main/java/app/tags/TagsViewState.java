package app.tags;

import java.util.List;

import app.shop.TagItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each view call as a command and forwards it to the attached views.
public class TagsViewState extends MvpViewState<TagsView> implements TagsView {

    @Override
    public void showTags(List<TagItem> tags) {
        ShowTagsCommand showTagsCommand = new ShowTagsCommand(tags);
        viewCommands.beforeApply(showTagsCommand);
        if (hasNotView()) {
            return;
        }
        for (TagsView view : views) {
            view.showTags(tags);
        }
        viewCommands.afterApply(showTagsCommand);
    }

    @Override
    public void dismiss() {
        DismissCommand dismissCommand = new DismissCommand();
        viewCommands.beforeApply(dismissCommand);
        if (hasNotView()) {
            return;
        }
        for (TagsView view : views) {
            view.dismiss();
        }
        viewCommands.afterApply(dismissCommand);
    }

    public class ShowTagsCommand extends ViewCommand<TagsView> {
        public final List<TagItem> tags;

        ShowTagsCommand(List<TagItem> tags) {
            super("showTags", AddToEndSingleStrategy.class);
            this.tags = tags;
        }

        @Override
        public void apply(TagsView view) {
            view.showTags(tags);
        }
    }

    public class DismissCommand extends ViewCommand<TagsView> {
        DismissCommand() {
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TagsView view) {
            view.dismiss();
        }
    }
}
