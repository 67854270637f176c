/*
 * Declares inject overloads for the delivery-address selection flow. Every type except
 * SelectDeliveryFlowFragment and SelectCityFragment also appears in both CartInjector and
 * ScreensInjector.
 */
package app.di3

import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.view.dialog.StopListDialog

interface SelectDeliveryInjector {
    fun inject(fragment: SelectDeliveryFlowFragment)
    fun inject(fragment: SelectCityDialog)
    fun inject(fragment: SelectCityFragment)
    fun inject(fragment: SelectDeliverySearchDialog)
    fun inject(fragment: SelectAddressOnMapFragment)
    fun inject(fragment: StopListDialog)
}
