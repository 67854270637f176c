package app.support

import G9.e_2
import V9.o_2

/**
 * Falls back to e_2.i when d() is null or not an e_2.
 */
inline val o_2.jobOrDefault: e_2
    get() = (d() as? e_2) ?: e_2.i
