/*
 * Gives each field of the bonus registration form its own type carrying the string resource of its
 * display name; since the interface is sealed, a `when` over these five types can cover every case
 * without an else branch.
 */
package ru.obterel.android.feature.bonus.registration

import androidx.annotation.StringRes
import ru.obterel.android.R

sealed interface RegistrationField {
    /**
     * String resource id of the field's label; each subclass supplies its own default.
     */
    val fieldName: Int

    data class Name(
        @StringRes override val fieldName: Int = R.string.bonus_required_field_name,
    ) : RegistrationField

    data class Email(
        @StringRes override val fieldName: Int = R.string.bonus_required_field_email,
    ) : RegistrationField

    data class Phone(
        @StringRes override val fieldName: Int = R.string.bonus_required_field_phone,
    ) : RegistrationField

    data class Birthday(
        @StringRes override val fieldName: Int = R.string.bonus_required_field_birthday,
    ) : RegistrationField

    data class Gender(
        @StringRes override val fieldName: Int = R.string.bonus_required_field_gender,
    ) : RegistrationField
}
