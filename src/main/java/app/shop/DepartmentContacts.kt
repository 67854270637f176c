/*
 * Holds a department's optional phone and Telegram contact.
 */
package app.shop

data class DepartmentContacts(
    val phone: String?,
    val telegram: String?
)
