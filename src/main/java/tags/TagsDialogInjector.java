package tags;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog;
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialogPresenter;

// Static setter for the injected presenter of TagsDialog.
public final class TagsDialogInjector implements MembersInjector<TagsDialog> {
    /**
     * The presenter comes from this provider on every injection.
     */
    private final Provider<TagsDialogPresenter> presenterProvider;

    public TagsDialogInjector(Provider<TagsDialogPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(TagsDialog instance) {
        // Runs before the dialog's onCreate, where Moxy reads the field.
        injectPresenter(instance, presenterProvider.get());
    }

    /** Must run before Moxy asks the dialog for its presenter in onCreate. */
    public static void injectPresenter(TagsDialog instance, TagsDialogPresenter presenter) {
        instance.presenter = presenter;
    }
}
