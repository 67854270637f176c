package ui.text.basic

import q0.B_2
import q0.y_2

/**
 * Created once, when this file's top-level values are first initialised.
 */
val DefaultColorHolder: y_2 = B_2.a(1008)
