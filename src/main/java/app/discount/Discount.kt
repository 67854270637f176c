package app.discount

/** A delivery discount of a city. */
class Discount
