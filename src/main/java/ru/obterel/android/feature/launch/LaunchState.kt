/*
 * Closed set of launch destinations; the two data classes carry the flags or id that destination
 * needs.
 */
package ru.obterel.android.feature.launch

sealed interface LaunchState {
    data object UpdateDialog : LaunchState
    data class Tutorial(val hasReferralProgram: Boolean, val hasBonusProgram: Boolean) : LaunchState
    data object SelectDelivery : LaunchState
    data object Catalog : LaunchState
    data object Banner : LaunchState
    data class Order(val orderId: Int) : LaunchState
}
