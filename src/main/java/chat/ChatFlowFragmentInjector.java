package chat;

import app.feature.ItemListActivity;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

/** The members of the chat flow screen in the shape Dagger's MembersInjector writes them. */
public final class ChatFlowFragmentInjector {
    /**
     * Only static setters; the constructor is private.
     */
    private ChatFlowFragmentInjector() {
    }

    public static void injectFlowRouter(ItemListActivity instance, Router router) {
        instance.router = router;
    }

    /**
     * Stored without a null check; a null holder stays null in the field.
     */
    public static void injectFragmentHolder(ItemListActivity instance, NavigatorHolder holder) {
        instance.holder = holder;
    }
}
