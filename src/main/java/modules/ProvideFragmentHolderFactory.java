package modules;

import com.github.terrakok.cicerone.NavigatorHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFragmentHolderFactory implements Factory<NavigatorHolder> {
    private final AppModule module;

    public ProvideFragmentHolderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public NavigatorHolder get() {
        return provideFragmentHolder(module);
    }

    public static ProvideFragmentHolderFactory create(AppModule module) {
        return new ProvideFragmentHolderFactory(module);
    }

    public static NavigatorHolder provideFragmentHolder(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentHolder());
    }
}
