/*
 * Exposes three primary exception colors as Compose values, each resolved from a
 * PrimaryColorTokens resource id with colorResource.
 */
package app.ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import tokens.PrimaryColorTokens

val PrimaryExceptionsPrimary: Color
    @Composable get() = colorResource(PrimaryColorTokens.primaryExceptionsPrimary)

val PrimaryExceptionsPrimaryPush: Color
    @Composable get() = colorResource(PrimaryColorTokens.primaryExceptionsPrimaryPush)

val PrimaryExceptionsSecondary: Color
    @Composable get() = colorResource(PrimaryColorTokens.primaryExceptionsSecondary)
