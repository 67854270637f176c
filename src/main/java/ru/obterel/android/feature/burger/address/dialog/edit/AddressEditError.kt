package ru.obterel.android.feature.burger.address.dialog.edit

/** What keeps an edited address from being saved. */
enum class AddressEditError {
    /** A flat is needed unless it is a private house. */
    MissingFieldsError,

    /** The street is blank. */
    MissingHouseError,
}
