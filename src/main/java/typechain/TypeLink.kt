/*
 * Links a KotlinType to a parent link, forming a chain that ends where parent is null.
 */
package typechain

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeLink(val type: KotlinType, val parent: TypeLink?)
