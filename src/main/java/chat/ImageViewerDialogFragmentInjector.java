package chat;

import com.github.terrakok.cicerone.Router;
import ru.obterel.android.feature.chat.ImageViewerDialogFragment;

/** The members of ImageViewerDialogFragment in the shape Dagger's MembersInjector writes them. */
public final class ImageViewerDialogFragmentInjector {
    private ImageViewerDialogFragmentInjector() {
    }

    /**
     * Writes the Router into the field named presenterProvider; callers pass a Router.
     */
    public static void injectFlowRouter(ImageViewerDialogFragment instance, Router router) {
        instance.presenterProvider = router;
    }
}
