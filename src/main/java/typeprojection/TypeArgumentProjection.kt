/*
 * Pairs a type parameter with in and out projection types and tests, using the default type
 * checker, whether the in type is a subtype of the out type.
 */
package typeprojection

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

/**
 * isInSubtypeOfOut is a getter, so the subtype test reruns on every read.
 */
class TypeArgumentProjection(
        val typeParameter: TypeParameterDescriptor,
        val inProjection: KotlinType,
        val outProjection: KotlinType
) {
    // Checks that inProjection <: outProjection
    val isInSubtypeOfOut: Boolean get() =
        KotlinTypeChecker.DEFAULT.isSubtypeOf(inProjection, outProjection)
}
