package ru.obterel.android.feature.cart.delivery.dialog.promoevent;

import app.gifts.PromoEventDependencies;

import dagger.internal.Provider;

import promo.PromoModel;

public final class PromoEventFactory implements PromoEventPresenter.PromoEventComponent {
	private final PromoEventDependencies provider;

	PromoEventFactory(PromoEventDependencies provider) {
		this.provider = provider;
	}

	/**
	 * Each call wraps a fresh factory; the provider is asked for a presenter only when
	 * createComponent runs.
	 */
	public static Provider<PromoEventPresenter.PromoEventComponent> create(PromoEventDependencies provider) {
		return dagger.internal.InstanceFactory.create(new PromoEventFactory(provider));
	}

	@Override
	public PromoEventPresenter createComponent(PromoModel app) {
		return provider.component(app);
	}
}
