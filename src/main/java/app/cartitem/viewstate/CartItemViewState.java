/*
 * Stands between a presenter and any number of attached ItemView instances. Every ItemView method
 * here wraps its arguments in a ViewCommand, hands it to the inherited viewCommands queue, pushes
 * the call to each attached view, then tells the queue the call ran. Each nested command class
 * holds one call's arguments, a tag and a Moxy strategy class, and the strategy decides whether
 * the command is kept for views that attach later. AddToEndSingleStrategy keeps the latest call of
 * a method, OneExecutionStateStrategy keeps a call only until it has been delivered once, and
 * SkipStrategy keeps nothing. A call made while no view is attached reaches no one at once and
 * survives only as far as its strategy allows.
 */
package app.cartitem.viewstate;

import java.util.List;

import app.catalog.CatalogItemModel;
import app.catalog.Comment;
import app.shop.Cart;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import ru.obterel.android.feature.catalog.screens.item.ItemView;

// Records each view call as a command and forwards it to the attached views.
public class CartItemViewState extends MvpViewState<ItemView> implements ItemView {

    @Override
    public void updateGroup(int position, boolean isExpanded) {
        // Queued under OneExecutionStateStrategy. If no view is attached, the command waits and is
        // applied once on the next attach. After a live delivery, afterApply drops it, so a view
        // that attaches again does not get the group toggled a second time.
        UpdateGroupCommand updateGroupCommand = new UpdateGroupCommand(position, isExpanded);
        // beforeApply must run before the hasNotView check, because this is where the strategy
        // stores the command. Without it, a call made with no view attached would be lost even
        // when its strategy should keep it.
        viewCommands.beforeApply(updateGroupCommand);
        // Returning here also skips afterApply, so a one-shot command stays queued until a view
        // arrives instead of being removed unseen.
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.updateGroup(position, isExpanded);
        }
        // afterApply runs only once every attached view has received the call. Under
        // OneExecutionStateStrategy this is the step that removes the command from the queue.
        viewCommands.afterApply(updateGroupCommand);
    }

    @Override
    public void showGroups(List<Comment> groups) {
        // Kept under AddToEndSingleStrategy, so a newly attached view replays only the last group
        // list passed here. The command holds the list by reference, so changes made to that list
        // after this call show up on replay.
        RenderExcludedIngredientsCommand renderExcludedIngredientsCommand = new RenderExcludedIngredientsCommand(groups);
        viewCommands.beforeApply(renderExcludedIngredientsCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showGroups(groups);
        }
        viewCommands.afterApply(renderExcludedIngredientsCommand);
    }

    @Override
    public void showItem(CatalogItemModel item) {
        // The command replays showItem with the last item passed here. Each new call replaces the
        // one queued earlier.
        UpdateCartCountCommand updateCartCountCommand = new UpdateCartCountCommand(item);
        viewCommands.beforeApply(updateCartCountCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showItem(item);
        }
        viewCommands.afterApply(updateCartCountCommand);
    }

    @Override
    public void showDefaultError() {
        // SkipStrategy means only views attached right now see the error. With none attached it is
        // dropped and never replayed.
        ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(showDefaultErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(showDefaultErrorCommand);
    }

    @Override
    public void highlightReplacementGroup() {
        // One-shot command: the highlight is delivered once, on the next attach if no view is
        // present now, and is not repeated when a view attaches again later.
        ScrollToReplacementModifierGroupCommand scrollToReplacementModifierGroupCommand = new ScrollToReplacementModifierGroupCommand();
        viewCommands.beforeApply(scrollToReplacementModifierGroupCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.highlightReplacementGroup();
        }
        viewCommands.afterApply(scrollToReplacementModifierGroupCommand);
    }

    @Override
    public void showCart(Cart cartUpdate) {
        // Only the latest cart is kept, and it is replayed to any view that attaches afterwards.
        DoOnCartUpdateCommand doOnCartUpdateCommand = new DoOnCartUpdateCommand(cartUpdate);
        viewCommands.beforeApply(doOnCartUpdateCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showCart(cartUpdate);
        }
        viewCommands.afterApply(doOnCartUpdateCommand);
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        // SkipStrategy, so nothing is stored. With no view attached, the message and its format
        // arguments are simply lost.
        ShowErrorWithArgsCommand showErrorWithArgsCommand = new ShowErrorWithArgsCommand(resId, formatArgs);
        viewCommands.beforeApply(showErrorWithArgsCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        viewCommands.afterApply(showErrorWithArgsCommand);
    }

    @Override
    public void showCartItem(CatalogItemModel item) {
        // A second call replaces the first in the queue. For example, showCartItem(a) then
        // showCartItem(b) while detached replays only b.
        RenderItemCommand renderItemCommand = new RenderItemCommand(item);
        viewCommands.beforeApply(renderItemCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showCartItem(item);
        }
        viewCommands.afterApply(renderItemCommand);
    }

    @Override
    public void showProgress(boolean isShow) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(isShow);
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showProgress(isShow);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showFatalError(Throwable e) {
        // Unlike showError, this call is kept under AddToEndSingleStrategy. A view that attaches
        // after the failure still receives the last error passed here.
        ShowConnectionErrorCommand showConnectionErrorCommand = new ShowConnectionErrorCommand(e);
        viewCommands.beforeApply(showConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showFatalError(e);
        }
        viewCommands.afterApply(showConnectionErrorCommand);
    }

    @Override
    public void showItemDetails(CatalogItemModel item) {
        // Latest call wins: only the most recent item passed here is replayed to a view that
        // attaches later.
        RenderModifiersCommand renderModifiersCommand = new RenderModifiersCommand(item);
        viewCommands.beforeApply(renderModifiersCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showItemDetails(item);
        }
        viewCommands.afterApply(renderModifiersCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        // SkipStrategy: the throwable reaches only the views attached at this moment and is not
        // stored.
        ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(showThrowErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showError(throwable);
        }
        viewCommands.afterApply(showThrowErrorCommand);
    }

    @Override
    public void showMessage(String message) {
        // Not queued; a message sent while detached is never shown.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(showErrorMessageCommand);
    }

    /**
     * Recorded under its own "showOption" tag, so under AddToEndSingleStrategy it replaces only an
     * earlier option, not the item shown by showCartItem.
     */
    @Override
    public void showOption(CatalogItemModel.Modifier details) {
        RenderItemDetailsCommand renderItemDetailsCommand = new RenderItemDetailsCommand(details);
        viewCommands.beforeApply(renderItemDetailsCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showOption(details);
        }
        viewCommands.afterApply(renderItemDetailsCommand);
    }

    @Override
    public void showState(CatalogItemModel.SetProduct product) {
        // One-shot command: the product is delivered once and then dropped, so a view that
        // attaches again does not receive it a second time.
        ShowSetProductDialogCommand showSetProductDialogCommand = new ShowSetProductDialogCommand(product);
        viewCommands.beforeApply(showSetProductDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showState(product);
        }
        viewCommands.afterApply(showSetProductDialogCommand);
    }

    /**
     * Each command class below holds the arguments of one call and, in apply, repeats that call on
     * a single view when Moxy replays the queue. The string passed to super is the tag, and the
     * class passed with it is the strategy.
     */
    public class RenderItemCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showCartItem(item);
        }

        /**
         * Held as given, not copied, so replay uses the object as it is at replay time.
         */
        public final CatalogItemModel item;

        RenderItemCommand(CatalogItemModel item) {
            super("showCartItem", AddToEndSingleStrategy.class);
            this.item = item;
        }
    }

    public class RenderItemDetailsCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showOption(details);
        }

        public final CatalogItemModel.Modifier details;

        RenderItemDetailsCommand(CatalogItemModel.Modifier details) {
            super("showOption", AddToEndSingleStrategy.class);
            this.details = details;
        }
    }

    public class RenderModifiersCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showItemDetails(item);
        }

        public final CatalogItemModel item;

        RenderModifiersCommand(CatalogItemModel item) {
            super("showItemDetails", AddToEndSingleStrategy.class);
            this.item = item;
        }
    }

    public class UpdateGroupCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.updateGroup(groupPosition, expanded);
        }

        /**
         * Position and expanded flag are replayed exactly as passed. No range check is done here.
         */
        public final int groupPosition;

        public final boolean expanded;

        UpdateGroupCommand(int groupPosition, boolean expanded) {
            super("updateGroup", OneExecutionStateStrategy.class);
            this.groupPosition = groupPosition;
            this.expanded = expanded;
        }
    }

    public class UpdateCartCountCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showItem(item);
        }

        public final CatalogItemModel item;

        UpdateCartCountCommand(CatalogItemModel item) {
            super("showItem", AddToEndSingleStrategy.class);
            this.item = item;
        }
    }

    public class ScrollToReplacementModifierGroupCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.highlightReplacementGroup();
        }

        /**
         * Carries no arguments, so every instance replays the same call.
         */
        ScrollToReplacementModifierGroupCommand() {
            super("highlightReplacementGroup", OneExecutionStateStrategy.class);
        }
    }

    public class RenderExcludedIngredientsCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showGroups(ingredients);
        }

        /**
         * Same list reference that was passed to showGroups.
         */
        public final List<Comment> ingredients;

        RenderExcludedIngredientsCommand(List<Comment> ingredients) {
            super("showGroups", AddToEndSingleStrategy.class);
            this.ingredients = ingredients;
        }
    }

    public class ShowSetProductDialogCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showState(productOptions);
        }

        /**
         * Replayed at most once, on the first view that receives it.
         */
        public final CatalogItemModel.SetProduct productOptions;

        ShowSetProductDialogCommand(CatalogItemModel.SetProduct productOptions) {
            super("showState", OneExecutionStateStrategy.class);
            this.productOptions = productOptions;
        }
    }

    public class DoOnCartUpdateCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showCart(cartUpdate);
        }

        /**
         * The cart object as passed to showCart, replayed as is.
         */
        public final Cart cartUpdate;

        DoOnCartUpdateCommand(Cart cartUpdate) {
            super("showCart", AddToEndSingleStrategy.class);
            this.cartUpdate = cartUpdate;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showProgress(loading);
        }

        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Only the latest loading flag is kept. For example, showProgress(true) then
            // showProgress(false) while detached replays just false.
            super("showProgress", AddToEndSingleStrategy.class);
            this.loading = loading;
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showDefaultError();
        }

        ShowDefaultErrorCommand() {
            // Never stored, so apply runs only if a queue replay happens to contain it, and
            // SkipStrategy does not add it.
            super("showDefaultError", SkipStrategy.class);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showMessage(message);
        }

        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }
    }

    public class ShowErrorWithArgsCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showFormattedMessage(code, args);
        }

        public final int code;

        /**
         * This is the varargs array from showFormattedMessage itself, not a copy.
         */
        public final Object[] args;

        ShowErrorWithArgsCommand(int code, Object[] args) {
            super("showFormattedMessage", SkipStrategy.class);
            this.code = code;
            this.args = args;
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showError(error);
        }

        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showError", SkipStrategy.class);
            this.error = error;
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<ItemView> {
        @Override
        public void apply(ItemView view) {
            view.showFatalError(error);
        }

        public final Throwable error;

        ShowConnectionErrorCommand(Throwable error) {
            // AddToEndSingleStrategy, while the showError command uses SkipStrategy, even though
            // both carry a Throwable.
            super("showFatalError", AddToEndSingleStrategy.class);
            this.error = error;
        }
    }
    @Override
    public void showMessage(int messageResId) {
        // Same tag, "showMessage", as the String overload. Both use SkipStrategy, so neither is
        // stored, and sharing the tag leaves nothing in the queue.
        ShowMessageResCommand showMessageResCommand = new ShowMessageResCommand(messageResId);
        viewCommands.beforeApply(showMessageResCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showMessage(messageResId);
        }
        viewCommands.afterApply(showMessageResCommand);
    }

    @Override
    public void showProgress() {
        // The no-argument overload. It uses the same "showProgress" tag as showProgress(boolean)
        // but is queued under OneExecutionStateStrategy rather than AddToEndSingleStrategy.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (ItemView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowMessageResCommand extends ViewCommand<ItemView> {
        public final int messageResId;

        ShowMessageResCommand(int messageResId) {
            // Holds only the resource id. The string is looked up by the view when apply runs.
            super("showMessage", SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ItemView view) {
            view.showMessage(messageResId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ItemView> {
        ShowProgressCommand() {
            // One-shot: delivered once, then removed from the queue by afterApply.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ItemView view) {
            view.showProgress();
        }
    }
}
