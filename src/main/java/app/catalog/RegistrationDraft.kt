package app.catalog

import java.util.Date

/**
 * The profile as the user is editing it: the fields of a profile or bonus-card form, and the push
 * and newsletter subscriptions.
 */
class RegistrationDraft(
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var birthday: Date? = null,
    var gender: Int? = null,
    var push: Boolean? = null,
    var newsletter: Boolean? = null,
) {
    /**
     * After this call push holds a value instead of the constructor's null default.
     */
    fun setPushEnabled(enabled: Boolean) {
        push = enabled
    }

    fun setNewsletterEnabled(enabled: Boolean) {
        newsletter = enabled
    }
}
