/*
 * Paints dividers from a Gap's colour and start inset as a Decorator underlay; it walks the
 * children currently laid out, so the last visible child, not the adapter's last item, is the one
 * left without a line.
 */
package dorsavo.driver.ui.global.view.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a one-pixel line under every item but the last, inset from the start by the gap.
 */
class DividerDrawer(context: Context, gap: Gap) : Decorator.Underlay {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, gap.colorRes) }
    /**
     * Resolved once at construction; a startRes of 0 skips the resource lookup.
     */
    private val inset = if (gap.startRes != 0) context.resources.getDimensionPixelSize(gap.startRes) else 0

    override fun draw(canvas: Canvas, parent: RecyclerView) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // translationY is added so the line follows items while they animate.
            val bottom = child.bottom + child.translationY
            canvas.drawRect((child.left + inset).toFloat(), bottom, child.right.toFloat(), bottom + 1, paint)
        }
    }
}
