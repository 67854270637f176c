package modules;

import ui.base.BaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBaseFragmentFactory implements Factory<BaseFragment> {
    private final AppModule module;

    public ProvideBaseFragmentFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BaseFragment get() {
        return provideBaseFragment(module);
    }

    public static ProvideBaseFragmentFactory create(AppModule module) {
        return new ProvideBaseFragmentFactory(module);
    }

    public static BaseFragment provideBaseFragment(AppModule instance) {
        // Returns the very fragment the module was built with. A null throws here rather than
        // where it is injected.
        return Preconditions.checkNotNullFromProvides(instance.provideBaseFragment());
    }
}
