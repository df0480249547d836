/*
 * Compile-time string constants naming item kinds: gram, piece, joint and prepack.
 */
package dorsavo.driver.data.model.order

object OrderItemType {
    const val GRAM = "gram"
    const val PIECE = "piece"
    const val JOINT = "joint"
    const val PREPACK = "prepack"
}
