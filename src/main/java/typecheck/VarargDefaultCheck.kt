/*
 * A Check that passes only when no value parameter is a vararg or has a default value, whether
 * declared or inherited.
 */
package typecheck

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.declaresOrInheritsDefaultValue
import kotlin.reflect.jvm.internal.impl.util.Check

object VarargDefaultCheck : Check {
    override val description: String = "should not have varargs or parameters with default values"

    override fun check(functionDescriptor: FunctionDescriptor): Boolean {
        // all returns true on an empty list, so a function with no value parameters passes.
        return functionDescriptor.valueParameters.all {
            !it.declaresOrInheritsDefaultValue() && it.varargElementType == null
        }
    }
}
