/*
 * Holds the bonus system flag, the user's bonuses as text and whether the user is registered.
 */
package app.catalog.model

data class UserBonusesModel(val isBonusSystemEnabled: Boolean,
                            val userBonuses: String,
                            val isUserRegisterInBonus:Boolean)
