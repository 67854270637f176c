package brivono;

import dagger.MembersInjector;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoPresenter;

/**
 * Sets the fragment's presenter field directly, so that field has to be writable from this
 * package.
 */
public final class UserBrivoNoFragmentInjector implements MembersInjector<UserBrivoNoFragment> {
    private final javax.inject.Provider<UserBrivoNoPresenter> presenterProvider;

    public UserBrivoNoFragmentInjector(javax.inject.Provider<UserBrivoNoPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(UserBrivoNoFragment instance) {
        // Asks the provider on each injection; whether that gives a new presenter depends on the
        // binding's scope.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(UserBrivoNoFragment instance, UserBrivoNoPresenter presenter) {
        instance.presenter = presenter;
    }
}
