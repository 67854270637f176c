package app.shop

/** A restaurant brand of the chain. */
class Brand
