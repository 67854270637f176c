package ru.obterel.android.feature.cart.delivery.dialog.promoevent;

/**
 * Writes the view model factory straight into the dialog's field, so the field must stay
 * reachable from this package.
 */
public final class PromoEventMembersInjector implements dagger.MembersInjector<PromoEventDialog> {
	private final dagger.internal.Provider<PromoEventViewModel.Factory> viewModelFactoryProvider;

	public PromoEventMembersInjector(dagger.internal.Provider<PromoEventViewModel.Factory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	@Override
	public void injectMembers(PromoEventDialog instance) {
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
	}

	public static void injectViewModelFactory(PromoEventDialog instance, PromoEventViewModel.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
