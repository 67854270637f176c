package brivono;

import dagger.MembersInjector;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoPresenter;

public final class UserBrivoNoFragmentInjector implements MembersInjector<UserBrivoNoFragment> {
    public static void injectPresenter(UserBrivoNoFragment instance, UserBrivoNoPresenter presenter) {
        instance.presenter = presenter;
    }
}
