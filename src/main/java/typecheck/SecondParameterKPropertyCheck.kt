/*
 * A Check that passes when the second value parameter can accept any KProperty<*>, tested as
 * KProperty<*> being a subtype of the parameter's non-null type.
 */
package typecheck

import kotlin.reflect.jvm.internal.impl.builtins.ReflectionTypes
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.module
import kotlin.reflect.jvm.internal.impl.types.typeUtil.isSubtypeOf
import kotlin.reflect.jvm.internal.impl.types.typeUtil.makeNotNullable
import kotlin.reflect.jvm.internal.impl.util.Check

/**
 * Checks that second parameter is of type KProperty<*> or its supertype.
 */
object SecondParameterKPropertyCheck : Check {
    override val description: String = "second parameter must be of type KProperty<*> or its supertype"

    override fun check(functionDescriptor: FunctionDescriptor): Boolean {
        // Indexes directly, so the function needs at least two value parameters or this throws.
        val secondParameter = functionDescriptor.valueParameters[1]
        val kPropertyStarType = ReflectionTypes.createKPropertyStarType(secondParameter.module)?: return false
        // For example, Any? becomes Any and passes, but KProperty1<T, R> fails.
        return kPropertyStarType.isSubtypeOf(secondParameter.type.makeNotNullable())
    }
}
