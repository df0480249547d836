/*
 * Supplies a Decorator Offset that adds fixed left, top, right and bottom pixel amounts to each
 * item's outRect; the one-argument constructor uses the same amount on all four sides.
 */
package dorsavo.driver.ui.global.view.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the same offsets, in pixels, around every item.
 */
class OffsetDrawer(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) : Decorator.Offset {

    constructor(offset: Int) : this(offset, offset, offset, offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        outRect.left += left
        outRect.top += top
        outRect.right += right
        outRect.bottom += bottom
    }
}
