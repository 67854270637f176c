package modules;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBaseFragmentFactory implements Factory<Fragment> {
    private final AppModule module;

    public ProvideBaseFragmentFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Fragment get() {
        return provideBaseFragment(module);
    }

    public static ProvideBaseFragmentFactory create(AppModule module) {
        return new ProvideBaseFragmentFactory(module);
    }

    public static Fragment provideBaseFragment(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBaseFragment());
    }
}
