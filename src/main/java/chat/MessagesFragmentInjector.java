package chat;

import com.github.terrakok.cicerone.Router;
import ru.obterel.android.feature.chat.MessagesFragment;
import ru.obterel.android.feature.chat.MessagesPresenter;

/** The members of MessagesFragment in the shape Dagger's MembersInjector writes them. */
public final class MessagesFragmentInjector {
    /**
     * Only static setters; the constructor is private.
     */
    private MessagesFragmentInjector() {
    }

    /**
     * Both setters assign without a null check. Run them before the fragment uses router or
     * presenter.
     */
    public static void injectFlowRouter(MessagesFragment instance, Router router) {
        instance.router = router;
    }

    public static void injectPresenter(MessagesFragment instance, MessagesPresenter presenter) {
        instance.presenter = presenter;
    }
}
