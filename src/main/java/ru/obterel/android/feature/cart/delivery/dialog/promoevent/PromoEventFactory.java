package ru.obterel.android.feature.cart.delivery.dialog.promoevent;

import app.data.repository.CheckoutRepository;

import dagger.internal.Provider;

import promo.PromoModel;

public final class PromoEventFactory implements PromoEventViewModel.Factory {
	private final Provider<CheckoutRepository> provider;

	PromoEventFactory(Provider<CheckoutRepository> provider) {
		this.provider = provider;
	}

	/**
	 * Each call wraps a fresh factory; the provider is asked for the repository only when
	 * create runs.
	 */
	public static Provider<PromoEventViewModel.Factory> create(Provider<CheckoutRepository> provider) {
		return dagger.internal.InstanceFactory.create(new PromoEventFactory(provider));
	}

	@Override
	public PromoEventViewModel create(PromoModel app) {
		return new PromoEventViewModel(app, provider.get());
	}
}
