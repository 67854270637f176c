/*
 * Decides which screen the app opens at launch: on first view attach it fetches settings,
 * sometimes then the cart, and records the result in state. A settings error falls through to the
 * cart step, and a cart error ends in SelectDelivery.
 */
package ru.obterel.android.feature.launch

import app.settings.AppSettings as Settings
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.shop.Cart
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import usecase.GetSettingsUseCase
import usecase2.ObtainCartUseCase

@InjectViewState
class LaunchPresenter(
	private val cache: AppCache,
	private val settingsUseCase: GetSettingsUseCase,
	private val cartUseCase: ObtainCartUseCase,
) : BasePresenter<LaunchView>() {

	/**
	 * Stays null until one of the use-case callbacks finishes; only this class assigns it.
	 */
	var state: LaunchState? = null
		private set

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadSettings()
	}

	private fun loadSettings() {
		settingsUseCase.execute(object : UseCaseCallback<Settings>() {
			override fun onSuccess(result: Settings) {
				// The update check wins over the tutorial, and only when neither applies is the
				// cart fetched.
				if (result.isUpdateRequired) {
					state = LaunchState.UpdateDialog
				} else if (!cache.isTutorialShown()) {
					// A missing code provider counts as no bonus program.
					val hasBonusProgram = result.bonusCardCodeProvider?.isBonusSystemEnabled ?: false
					state = LaunchState.Tutorial(result.hasReferralProgram, hasBonusProgram)
				} else {
					loadCart()
				}
			}

			override fun onError(error: Throwable) {
				loadCart()
			}
		}, null)
	}

	private fun loadCart() {
		cartUseCase.execute(
			object : UseCaseCallback<Cart>() {
				override fun onSuccess(result: Cart) {
					// -1 marks an unset city; only then is it filled from orderId, or left at -1
					// when that is null.
					if (cache.city == -1) {
						cache.city = result.orderId ?: -1
					}
					state = when {
						result.bonusLimit == 0 -> LaunchState.SelectDelivery
						else -> LaunchState.Catalog
					}
				}

				override fun onError(error: Throwable) {
					state = LaunchState.SelectDelivery
				}
			},
			ObtainCartUseCase.ObtainCartParams(true)
		)
	}
}
