/*
 * Turns on the map presenter's showProgress2 indicator whenever it is handed a Disposable, as
 * happens when an Rx chain is subscribed; the Disposable itself is ignored.
 */
package address.view

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter

class LoadingConsumer<T>(private val presenter: SelectAddressOnMapPresenter) : Consumer<Disposable> {

	override fun accept(t: Disposable) {
		presenter.viewState.showProgress2(true)
	}
}
