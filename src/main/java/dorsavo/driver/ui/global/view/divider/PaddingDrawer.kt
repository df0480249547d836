package dorsavo.driver.ui.global.view.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the list, in dp: top above its first item and bottom below its last one.
 */
class PaddingDrawer(
    private val top: Int = 0,
    private val bottom: Int = 0,
) : Decorator.Offset {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        val density = parent.resources.displayMetrics.density
        // Converts dp to pixels. For example, top 16 at density 2.625 gives 42 px.
        if (position == 0) outRect.top += (top * density).toInt()
        // NO_POSITION is -1, which equals count - 1 when there is no adapter or it is empty. This
        // check keeps such a view from getting the bottom padding.
        if (position != RecyclerView.NO_POSITION && position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom += (bottom * density).toInt()
        }
    }
}
