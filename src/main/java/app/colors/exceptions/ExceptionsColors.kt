/*
 * Exposes two composable getters that resolve exception color tokens into Compose colors through
 * colorResource.
 */
package app.colors.exceptions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import tokens.PrimaryColorTokens

/**
 * Readable only inside a composable, and resolved again on each read.
 */
val Exceptions100 @Composable get() = colorResource(PrimaryColorTokens.exceptions100)
val Exceptions300 @Composable get() = colorResource(PrimaryColorTokens.exceptions300)
