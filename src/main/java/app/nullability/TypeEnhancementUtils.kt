/*
 * Combines a type's own nullability and mutability qualifiers with those of its supertypes.
 * enhance picks nullability first from supertype values that were not already enhanced, then from
 * all of them, and drops it in some cases; chooseQualifier resolves the candidates against the
 * type's own value.
 */
package app.nullability

import app.annotations.JvmAnnotationNames
import app.types.TypeRef
import app.types.TypeSystemContext

fun TypeSystemContext.hasEnhancedNullability(type: TypeRef): Boolean =
    type.hasAnnotation(JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

fun TypeQualifiers.enhance(
    superQualifiers: Collection<TypeQualifiers>,
    isCovariant: Boolean,
    isFromTypeParameter: Boolean,
    isForAnnotationParameter: Boolean
): TypeQualifiers {
    // Supertype values that were already enhanced count as unknown in this first pass.
    val nullabilityFromSupertypes = superQualifiers
        .mapNotNull { superQualifiers -> superQualifiers.nullabilityOrUnknown }.toSet()
        .chooseNullability(nullabilityOrUnknown, isCovariant)

    // Enhanced values are used only when the first pass finds nothing.
    val nullabilityInSuperQualifiers = nullabilityFromSupertypes
        ?: superQualifiers
            .mapNotNull { superQualifiers -> superQualifiers.nullability }.toSet()
            .chooseNullability(nullability, isCovariant)

    val mutability = superQualifiers
        .mapNotNull { superQualifiers -> superQualifiers.mutability }.toSet()
        .chooseQualifier(Mutability.MUTABLE, Mutability.READ_ONLY, this.mutability, isCovariant)

    // Nullability is dropped for annotation parameters, when no choice was reached, and for a
    // NULLABLE result on a type parameter.
    val nullability = if (isForAnnotationParameter ||
        nullabilityInSuperQualifiers == null ||
        isFromTypeParameter && nullabilityInSuperQualifiers == Nullability.NULLABLE
    ) {
        null
    } else {
        nullabilityInSuperQualifiers
    }

    val isDefinitelyNotNull = nullability == Nullability.NOT_NULL &&
            (isDefinitelyNotNullType || superQualifiers.any { it.isDefinitelyNotNullType })

    // isNullabilityEnhanced is true only when the first pass gave null and the fallback's value
    // was kept, since otherwise the two values are equal.
    return TypeQualifiers(
        nullability,
        mutability,
        isDefinitelyNotNull,
        isNullabilityEnhanced = nullability != null && nullabilityFromSupertypes != nullabilityInSuperQualifiers
    )
}

// Nullability that was already enhanced is not taken into account
private val TypeQualifiers.nullabilityOrUnknown: Nullability?
    get() = if (isNullabilityEnhanced) null else nullability

private fun <T> Set<T>.chooseQualifier(
    superQualifier: T, sub: T, typeQualifier: T?, covariance: Boolean
): T? {
    // Covariant: NOT_NULL or MUTABLE in the set beats the other value, but an own NULLABLE or
    // READ_ONLY against it gives null; otherwise the own value wins if present. Non-covariant: all
    // values must agree, so {NOT_NULL, NULLABLE} gives null.
    return if (covariance) {
        val qualifier = when {
            contains(superQualifier) -> superQualifier
            contains(sub) -> sub
            else -> null
        }
        when {
            qualifier == superQualifier && typeQualifier == sub -> null
            typeQualifier == null -> qualifier
            else -> typeQualifier
        }
    } else {
        (if (typeQualifier != null) plus(typeQualifier).toSet() else this).singleOrNull()
    }
}

private fun Set<Nullability>.chooseNullability(type: Nullability?, covariance: Boolean): Nullability? {
    // FORCE_FLEXIBILITY on the type itself overrides every supertype value.
    return if (type == Nullability.FORCE_FLEXIBILITY) Nullability.FORCE_FLEXIBILITY
    else chooseQualifier(Nullability.NOT_NULL, Nullability.NULLABLE, type, covariance)
}
