package ru.obterel.android.feature.cart.delivery.dialog.promoevent;

/**
 * Writes the component straight into the dialog's field, so the field must stay reachable from
 * this package.
 */
public final class PromoEventMembersInjector implements dagger.MembersInjector<PromoEventDialog> {

	public static void injectDependency(PromoEventDialog instance, PromoEventPresenter.PromoEventComponent dependency) {
		instance.dependency = dependency;
	}
}
