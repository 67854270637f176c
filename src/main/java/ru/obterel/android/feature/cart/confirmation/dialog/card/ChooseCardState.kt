/*
 * Names the form field that failed checking. Each case carries string resource ids for the empty
 * and wrong-format messages, and isEmptyError chooses between them in the fragment. CardHolder and
 * CardCVV are only ever empty-field errors, so their inputFieldError is 0 and the fragment shows
 * only their emptyFieldError.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import ru.obterel.android.R

sealed interface ChooseCardState {
    data class CardNumber(
        val emptyFieldError: Int = R.string.error_card_number_empty,
        val inputFieldError: Int = R.string.error_card_number,
        val isEmptyError: Boolean
    ) : ChooseCardState

    data class CardHolder(
        val emptyFieldError: Int = R.string.error_card_holder_empty,
        val inputFieldError: Int = 0,
        val isEmptyError: Boolean = true
    ) : ChooseCardState

    data class CardExpDate(
        val emptyFieldError: Int = R.string.error_fragment_auth_empty_cvv,
        val inputFieldError: Int = R.string.error_card_exp_date,
        val isEmptyError: Boolean
    ) : ChooseCardState

    data class CardCVV(
        val emptyFieldError: Int = R.string.error_fragment_auth_empty_cvv,
        val inputFieldError: Int = 0,
        val isEmptyError: Boolean = true
    ) : ChooseCardState
}
