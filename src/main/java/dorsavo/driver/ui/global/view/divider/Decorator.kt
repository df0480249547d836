/*
 * Composes one RecyclerView decoration from separate parts: onDraw asks every Underlay to draw,
 * and getItemOffsets lets every Offset adjust the same outRect, in the order the parts were added
 * through the Builder.
 */
package dorsavo.driver.ui.global.view.divider

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One item decoration made of drawers painted under the items and of offsets added around them.
 */
class Decorator private constructor(
    private val underlays: List<Underlay>,
    private val offsets: List<Offset>,
) : RecyclerView.ItemDecoration() {

    interface Underlay {
        fun draw(canvas: Canvas, parent: RecyclerView)
    }

    interface Offset {
        fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        underlays.forEach { it.draw(c, parent) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets accumulate in one Rect, so each Offset has to add to outRect rather than
        // overwrite it, or the earlier parts' values are lost.
        offsets.forEach { it.getItemOffsets(outRect, view, parent) }
    }

    class Builder {
        private val underlays = mutableListOf<Underlay>()
        private val offsets = mutableListOf<Offset>()

        fun underlay(drawer: Underlay) = apply { underlays += drawer }

        fun offset(drawer: Offset) = apply { offsets += drawer }

        fun build() = Decorator(underlays, offsets)
    }
}
