package tokens

import ru.obterel.android.R

/**
 * The design system's colour tokens: each names the colour resource a Compose colour reads
 * (MonoColors, PrimaryColors, ExceptionsColors), so night variants come from the resources.
 */
object PrimaryColorTokens {
    /**
     * These are colour resource ids, not colour values; a Context resolves them, so night variants
     * apply.
     */
    val mono100 = R.color.monochrome_100
    val mono200 = R.color.monochrome_200
    val mono300 = R.color.mono_300
    val mono600 = R.color.mono_600
    val mono700 = R.color.mono_700
    val mono800 = R.color.mono_800
    val mono900 = R.color.mono_900
    val exceptions100 = R.color.exceptions_100
    val exceptions300 = R.color.exceptions_300
    val primaryExceptionsPrimary = R.color.primary_exceptions_primary
    val primaryExceptionsPrimaryPush = R.color.primary_exceptions_primary_push
    val primaryExceptionsSecondary = R.color.primary_exceptions_secondary
}
