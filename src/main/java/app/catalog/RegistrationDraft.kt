package app.catalog

import java.util.Date

/** What the user has entered so far in the bonus card registration form. */
class RegistrationDraft {
    var name: String? = null
    var phone: String? = null
    var email: String? = null
    var gender: Int? = null
    var birthday: Date? = null
}
