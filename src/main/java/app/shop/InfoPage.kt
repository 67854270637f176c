package app.shop

/** A legal or information page: its title and its HTML content. */
class InfoPage(val title: String, val content: String)
