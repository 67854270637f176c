package app.shop

/** A legal or information page. */
class InfoPage
